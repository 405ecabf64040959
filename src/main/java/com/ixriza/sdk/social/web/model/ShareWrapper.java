/*
 * Carries a share URL and type; toShareInfo builds ShareProvider.ShareInfo from the URL alone, so
 * callers must read type separately.
 */
package com.ixriza.sdk.social.web.model;

import com.ixriza.sdk.core.provider.ShareProvider;

public class ShareWrapper {

    private String url;
    private int type;

    public String getUrl() {
        return url;
    }

    public int getType() {
        return type;
    }

    public ShareProvider.ShareInfo toShareInfo() {
        return new ShareProvider.ShareInfo(url);
    }
}
