/*
 * Keeps one store per process, created on the first get, and forwards put, getAsString and remove
 * to SharedPrefUtil over the "omt_simple_cache" file.
 */
package com.ixriza.sdk.core.util;

import android.content.Context;

import com.ixriza.sdk.component.util.SharedPrefUtil;

/**
 * A persistent key/value store of text, kept in shared preferences.
 */
public class OmtSimpleCache {

    private static final String SP_NAME = "omt_simple_cache";
    /**
     * volatile lets the double-checked creation in get hand other threads a fully built instance.
     */
    private static volatile OmtSimpleCache instance;

    private final SharedPrefUtil sharedPrefUtil;

    private OmtSimpleCache(Context context) {
        // Holding the application context instead of the caller's keeps the singleton from holding
        // on to an activity.
        sharedPrefUtil = new SharedPrefUtil(context.getApplicationContext(), SP_NAME);
    }

    public static OmtSimpleCache get(Context context) {
        if (instance == null) {
            synchronized (OmtSimpleCache.class) {
                if (instance == null) {
                    // Once the instance exists, the context passed on later calls is ignored.
                    instance = new OmtSimpleCache(context);
                }
            }
        }
        return instance;
    }

    public void put(String key, String value) {
        sharedPrefUtil.putString(key, value);
    }

    public String getAsString(String key) {
        return sharedPrefUtil.getString(key);
    }

    public void remove(String key) {
        sharedPrefUtil.remove(key);
    }
}
