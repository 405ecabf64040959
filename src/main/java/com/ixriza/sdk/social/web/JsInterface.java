package com.ixriza.sdk.social.web;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;

/**
 * A JS interface added to the page's WebView under getJsInterfaceName(); replies go to the page's
 * RESPONSE_JS_FUNCTION.
 */
public abstract class JsInterface implements IJsInterface {

    /** The page's function that takes each reply, as a JSON object. */
    public static final String RESPONSE_JS_FUNCTION = "window.socialResponse";

    protected Activity mActivity;
    private WebView mWebView;

    public abstract String getJsInterfaceName();

    @SuppressLint({"JavascriptInterface", "SetJavaScriptEnabled"})
    @Override
    public void bind(Activity activity, WebView webView) {
        mActivity = activity;
        mWebView = webView;
        webView.getSettings().setJavaScriptEnabled(true);
        webView.addJavascriptInterface(this, getJsInterfaceName());
    }

    @Override
    public void unbind() {
        if (mWebView != null) {
            mWebView.removeJavascriptInterface(getJsInterfaceName());
        }
        mWebView = null;
        mActivity = null;
    }

    public boolean hasBind() {
        return mWebView != null;
    }

    public Activity getActivity() {
        return mActivity;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    /**
     * Calls the page's function with the JSON argument; on the main thread.
     */
    protected void runJs(String function, String jsonArg) {
        WebView webView = mWebView;
        if (webView != null) {
            webView.evaluateJavascript(function + "(" + jsonArg + ")", null);
        }
    }
}
