package com.ixriza.sdk.social.web;

import android.app.Activity;

import com.ixriza.sdk.social.web.model.JsRequestDataWrapper;

/**
 * Lets a request handler reply to the page through the interface that took the request.
 */
public class JsResponseHandler {

    private final SocialJsInterface jsInterface;

    public JsResponseHandler(SocialJsInterface jsInterface) {
        this.jsInterface = jsInterface;
    }

    public Activity getActivity() {
        return jsInterface.getActivity();
    }

    public void response(JsRequestDataWrapper dataWrapper) {
        jsInterface.response(dataWrapper);
    }
}
