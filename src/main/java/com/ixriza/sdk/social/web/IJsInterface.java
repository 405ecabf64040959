package com.ixriza.sdk.social.web;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;

/**
 * What SocialWebViewActivity gives its page: bound to the WebView while the page lives.
 */
public interface IJsInterface {
    void bind(Activity activity, WebView webView);

    void onActivityResult(int requestCode, int resultCode, Intent data);

    void unbind();
}
