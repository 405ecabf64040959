package com.ixriza.sdk.social.web.model;

/**
 * A resource of the page that failed to load, for the h5trace report.
 */
public class H5LoadResourceErrorEntity {

    private final int code;
    private final String url;

    public H5LoadResourceErrorEntity(int code, String url) {
        this.code = code;
        this.url = url;
    }
}
