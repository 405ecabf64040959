package com.ixriza.sdk.social.web;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

/**
 * The WebView of the H5 page.
 */
public class SocialWebView extends WebView {

    public SocialWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
