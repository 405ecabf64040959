/*
 * Each static entry point builds one text line from a module tag, a message or stack trace, and
 * optional extra maps, then passes it to LogUtil. Info goes out at debug level and errors at error
 * level. The switches are read from the current config on every call, so a config set through
 * updateLogConfig applies to all later calls.
 */
package com.ixriza.sdk.component.logger;

import android.util.Log;

import com.ixriza.sdk.component.util.LogUtil;

import java.util.Map;

/**
 * Writes module logs to the Android log, honouring the info/error switches of the current
 * LogConfig. Nothing is sent over the network.
 */
public class IxriZaLogger {
    /**
     * Volatile so that a config swapped on one thread is seen by logging on other threads; the
     * default has both switches on.
     */
    private static volatile LogConfig sConfig = new LogConfig.Builder().create();

    public static void updateLogConfig(LogConfig config) {
        // A null config is ignored and the previous one stays in effect.
        if (config != null) {
            sConfig = config;
        }
    }

    public static void logInfo(String module, String msg, Map<String, ?> extra) {
        logInfo(module, msg, extra, null);
    }

    public static void logInfo(String module, String msg, Map<String, ?> extra, Map<String, ?> extra2) {
        if (sConfig.infoEnable) {
            // A null extra map prints as "null"; extra2 is appended only when it is present.
            LogUtil.d(module, msg + " " + extra + (extra2 == null ? "" : " " + extra2));
        }
    }

    public static void logError(String module, Throwable throwable) {
        logError(module, throwable, null);
    }

    public static void logError(String module, Throwable throwable, Map<String, ?> extra) {
        if (sConfig.errorEnable) {
            LogUtil.e(module, Log.getStackTraceString(throwable) + (extra == null ? "" : " " + extra));
        }
    }

    public static void logFatal(String module, Throwable throwable, Map<String, ?> extra, String event, String extraInfo) {
        if (sConfig.errorEnable) {
            // The event and extraInfo come before the stack trace, so a fatal line starts with
            // "fatal <event> <extraInfo>".
            LogUtil.e(module, "fatal " + event + " " + extraInfo + " " + Log.getStackTraceString(throwable)
                    + (extra == null ? "" : " " + extra));
        }
    }
}
