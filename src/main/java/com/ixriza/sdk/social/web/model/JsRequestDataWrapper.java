package com.ixriza.sdk.social.web.model;

import com.ixriza.sdk.core.util.GsonUtil;

import java.util.Map;

/**
 * A page's request, {"callbackId", "params" (JSON text), "encode"}, and the reply sent back with "rspData".
 */
public class JsRequestDataWrapper {

    private String callbackId;
    private String params;
    private boolean encode;
    private Map<String, Object> rspData;

    /**
     * @return null when the text is not such a request
     */
    public static JsRequestDataWrapper fromJson(String json) {
        try {
            return GsonUtil.fromJsonStr(json, JsRequestDataWrapper.class);
        } catch (RuntimeException e) {
            return null;
        }
    }

    public String getParams() {
        return params;
    }

    public void setParams(String params) {
        this.params = params;
    }

    public boolean isEncode() {
        return encode;
    }

    public void setRspData(Map<String, Object> rspData) {
        this.rspData = rspData;
    }

    public String toJson() {
        return GsonUtil.toJsonStr(this);
    }
}
