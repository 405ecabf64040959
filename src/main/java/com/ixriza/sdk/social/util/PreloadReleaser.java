package com.ixriza.sdk.social.util;

import com.ixriza.sdk.component.preload.v2.SonicEngineV2;

/**
 * Lets go of what the page engine holds for a closed page.
 */
public class PreloadReleaser {

    public static void release(String url) {
        SonicEngineV2.release(url);
    }
}
