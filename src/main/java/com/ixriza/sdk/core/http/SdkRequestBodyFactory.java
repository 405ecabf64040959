/*
 * Serializes the params map with Gson into a JSON request body marked as UTF-8, for user-centre
 * calls.
 */
package com.ixriza.sdk.core.http;

import com.ixriza.sdk.core.util.GsonUtil;

import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class SdkRequestBodyFactory {

    /**
     * The user-centre request body: the params as JSON.
     */
    public static RequestBody createRequestBodyForUC(Map<String, Object> params) {
        return RequestBody.create(GsonUtil.toJsonStr(params), MediaType.parse("application/json;charset=UTF-8"));
    }
}
