/*
 * Reads Android system properties by reflection, because android.os.SystemProperties is not part
 * of the public SDK; any failure gives an empty string.
 */
package com.ixriza.sdk.component.daemon;

import androidx.annotation.NonNull;

public class SDKDaemon {

    /**
     * The system property's value via android.os.SystemProperties; "" when unset or unreadable.
     */
    @NonNull
    public static String getString(String propName) {
        try {
            // The receiver passed to invoke is null because get is a static method.
            Object value = Class.forName("android.os.SystemProperties")
                    .getMethod("get", String.class).invoke(null, propName);
            return value == null ? "" : value.toString();
        } catch (Throwable e) {
            return "";
        }
    }
}
