/*
 * Carries an upload request: target URL, local path, width and height (ints that stay 0 when
 * unset), and extra string params that may be null.
 */
package com.ixriza.sdk.social.web.model;

import java.util.Map;

public class UploadWrapper {

    private String url;
    private String path;
    private int width;
    private int height;
    private Map<String, String> params;

    public String getUrl() {
        return url;
    }

    public String getPath() {
        return path;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public Map<String, String> getParams() {
        return params;
    }
}
