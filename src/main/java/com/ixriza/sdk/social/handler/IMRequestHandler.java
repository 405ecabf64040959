/*
 * Runs a page's IM request, chosen by method name, on the IM chat service. The reply goes back
 * through the response handler with the connection state after the action.
 */
package com.ixriza.sdk.social.handler;

import com.ixriza.sdk.core.util.GsonUtil;
import com.ixriza.sdk.social.web.JsResponseHandler;
import com.ixriza.sdk.social.web.model.JsRequestDataWrapper;
import com.ixriza.sdk.stub.ImChatStandIn;

import java.util.HashMap;
import java.util.Map;

/**
 * The page's IM calls, on the IM chat service: connect, disconnect, open one conversation or all of them.
 */
public class IMRequestHandler {

    private final JsResponseHandler responseHandler;

    public IMRequestHandler(JsResponseHandler responseHandler) {
        this.responseHandler = responseHandler;
    }

    public void doRequest(String method, JsRequestDataWrapper dataWrapper) {
        Map<String, Object> params = GsonUtil.parseToMapWithTypeToken(dataWrapper.getParams());
        // A null parse result becomes an empty map, so connect still receives a map and no
        // conversation id is found.
        if (params == null) {
            params = new HashMap<>();
        }
        ImChatStandIn im = ImChatStandIn.getInstance();
        Map<String, Object> rspData = new HashMap<>();
        switch (method) {
            case "setUpIMConnectServer":
                im.connect(params);
                break;
            case "closeIMConnectServer":
                im.disconnect();
                break;
            // Any other method name, including an unknown one, opens a conversation. Only
            // openIMSingleConversation passes an id; every other name passes null.
            default:
                Object id = "openIMSingleConversation".equals(method) ? params.get("conversationId") : null;
                rspData.put("result", im.openConversation(id == null ? null : String.valueOf(id)));
                rspData.put("conversations", im.getConversations());
                break;
        }
        // connected is added after the switch, so each branch reports the state after its own
        // action.
        rspData.put("connected", im.isConnected());
        dataWrapper.setRspData(rspData);
        responseHandler.response(dataWrapper);
    }
}
