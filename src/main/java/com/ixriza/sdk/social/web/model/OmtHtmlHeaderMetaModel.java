package com.ixriza.sdk.social.web.model;

/**
 * The page's header meta data, {"withHeader"}.
 */
public class OmtHtmlHeaderMetaModel {

    private boolean withHeader;

    public boolean isWithHeader() {
        return withHeader;
    }
}
