/*
 * Thin wrappers over android.util.Log: the one-argument forms log under the fixed tag IxriZaSDK,
 * and the two-argument forms log under the caller's tag.
 */
package com.ixriza.sdk.component.util;

import android.util.Log;

public class LogUtil {
    private static final String TAG = "IxriZaSDK";

    public static void d(String msg) {
        // String.valueOf turns a null message into the text "null" instead of passing null on to
        // Log.
        Log.d(TAG, String.valueOf(msg));
    }

    public static void d(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }

    public static void e(String msg) {
        Log.e(TAG, String.valueOf(msg));
    }

    public static void e(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }

    public static void w(String msg) {
        Log.w(TAG, String.valueOf(msg));
    }

    public static String getStackTraceString(Throwable throwable) {
        return Log.getStackTraceString(throwable);
    }
}
