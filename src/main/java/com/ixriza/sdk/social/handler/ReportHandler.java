/*
 * Turns a page's report into an SDK log entry tagged with the trace id given at construction, then
 * replies with empty data so the page's callback completes.
 */
package com.ixriza.sdk.social.handler;

import com.ixriza.sdk.component.logger.IxriZaLogger;
import com.ixriza.sdk.social.web.JsResponseHandler;
import com.ixriza.sdk.social.web.model.JsRequestDataWrapper;

import java.util.HashMap;
import java.util.Map;

/**
 * Hands the page's error and info reports to the SDK's log, with the page's trace id.
 */
public class ReportHandler {

    private final JsResponseHandler responseHandler;
    private final String traceId;

    public ReportHandler(JsResponseHandler responseHandler, String traceId) {
        this.responseHandler = responseHandler;
        this.traceId = traceId;
    }

    public void doRequest(String method, JsRequestDataWrapper dataWrapper) {
        Map<String, Object> extra = new HashMap<>();
        extra.put("traceId", traceId);
        // Only reportError is logged as an error, with the raw params text as the Throwable
        // message; any other method name, unknown ones included, becomes an info entry.
        if ("reportError".equals(method)) {
            IxriZaLogger.logError("common", new Throwable(dataWrapper.getParams()), extra);
        } else {
            IxriZaLogger.logInfo("common", dataWrapper.getParams(), extra);
        }
        dataWrapper.setRspData(new HashMap<String, Object>());
        responseHandler.response(dataWrapper);
    }
}
