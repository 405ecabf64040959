/*
 * Opens the app's settings screen for a page's request, then replies to the page through the
 * shared response handler.
 */
package com.ixriza.sdk.social.handler;

import android.app.Activity;

import com.ixriza.sdk.component.util.AppUtil;
import com.ixriza.sdk.social.web.JsResponseHandler;
import com.ixriza.sdk.social.web.model.JsRequestDataWrapper;

import java.util.HashMap;

/**
 * The page's setPermission: opens the app's permission settings.
 */
public class PermissionHandler {

    private final JsResponseHandler responseHandler;

    public PermissionHandler(JsResponseHandler responseHandler) {
        this.responseHandler = responseHandler;
    }

    public void doRequest(String method, JsRequestDataWrapper dataWrapper) {
        Activity activity = responseHandler.getActivity();
        if (activity != null) {
            AppUtil.openAppSetting(activity);
        }
        // This runs whether or not an activity was found, so the page's callback always gets an
        // empty reply, even when no settings screen opened.
        dataWrapper.setRspData(new HashMap<String, Object>());
        responseHandler.response(dataWrapper);
    }
}
