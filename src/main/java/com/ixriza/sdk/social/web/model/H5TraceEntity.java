/*
 * Immutable record of WebView and native loading start and end times plus a load result code, all
 * set once in the constructor.
 */
package com.ixriza.sdk.social.web.model;

/**
 * The page's load times and result, for the h5trace report.
 */
public class H5TraceEntity {

    /**
     * Each start and end pair is stored as given; no ordering between them is checked.
     */
    private final long webviewStart;
    private final long webviewEnd;
    private final long nativeLoadingStart;
    private final long nativeLoadingEnd;
    private final int loadResult;

    public H5TraceEntity(long webviewStart, long webviewEnd, long nativeLoadingStart, long nativeLoadingEnd, int loadResult) {
        this.webviewStart = webviewStart;
        this.webviewEnd = webviewEnd;
        this.nativeLoadingStart = nativeLoadingStart;
        this.nativeLoadingEnd = nativeLoadingEnd;
        this.loadResult = loadResult;
    }
}
