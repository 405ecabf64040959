package com.ixriza.sdk.social.web.model;

public class ImageWrapper {

    /** An http(s) URL or Base64 image data. */
    private String uri;

    public String getUri() {
        return uri;
    }
}
