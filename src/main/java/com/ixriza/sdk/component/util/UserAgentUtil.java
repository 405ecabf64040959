/*
 * Supplies the device's default user-agent string, cached in memory and in shared preferences
 * together with the OS version it was read under. init loads the stored value and marks it ready
 * only if it is non-empty and the OS version still matches. Otherwise, the first getUserAgent call
 * with a non-null context builds the value via initUserAgent, which also stores it. atomicInit
 * records that ua has been resolved, so later calls skip the rebuild.
 */
package com.ixriza.sdk.component.util;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;
import android.webkit.WebSettings;

import java.util.concurrent.atomic.AtomicBoolean;

public class UserAgentUtil {
    private static final String SP_NAME = "311219EBD0254A25C4200DE43132002B";
    private static final String SP_UA_KEY = "E2CB1E170B9A2F6146F4EF4EB7863953";
    private static final String SP_OS_VERSION_KEY = "1216718DD07BC26E3CDA6AE2D1C186C8";

    /**
     * Volatile so that a value assigned on one thread is visible to readers on others.
     */
    private static volatile SharedPrefUtil sharedPrefUtil;
    private static volatile String ua;
    private static AtomicBoolean atomicInit = new AtomicBoolean(false);

    public static void init(Context context) {
        try {
            sharedPrefUtil = new SharedPrefUtil(context, SP_NAME);
            String userAgent = sharedPrefUtil.getString(SP_UA_KEY, "");
            String osVersion = sharedPrefUtil.getString(SP_OS_VERSION_KEY, "");
            // Comparing the stored OS version makes a system update discard the cached value.
            if (!TextUtils.isEmpty(userAgent) && TextUtils.equals(osVersion, DeviceUtil.getOSVersion())) {
                ua = userAgent;
                atomicInit.set(true);
            }
        } catch (Exception e) {
            LogUtil.e(Log.getStackTraceString(e));
            // atomicInit stays false here, so the next getUserAgent call with a context still
            // tries to build the value.
            ua = "";
        }
    }

    static String getUserAgent(Context context) {
        // With a null context and nothing resolved, no build happens and an empty string is
        // returned.
        if (context != null && !atomicInit.get()) {
            ua = initUserAgent(context);
            atomicInit.set(true);
        }
        return ua == null ? "" : ua;
    }

    private static String initUserAgent(Context context) {
        try {
            String userAgent;
            // WebSettings.getDefaultUserAgent exists only from API 17, so older devices fall back
            // to the http.agent property.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR1) {
                userAgent = System.getProperty("http.agent");
            } else {
                try {
                    userAgent = WebSettings.getDefaultUserAgent(context);
                } catch (Throwable e) {
                    userAgent = System.getProperty("http.agent");
                }
            }
            StringBuilder uaBuilder = new StringBuilder();
            int length = userAgent.length();
            for (int i = 0; i < length; ++i) {
                char c = userAgent.charAt(i);
                if ((c > '\u001f') && (c < '\u007f')) {
                    uaBuilder.append(c);
                } else {
                    uaBuilder.append(String.format("\\u%04x", (int) c));
                }
            }
            String ua = uaBuilder.toString();
            // An empty result is not stored, so an empty value is never cached in preferences.
            if(!TextUtils.isEmpty(ua)) {
                if (sharedPrefUtil == null) {
                    sharedPrefUtil = new SharedPrefUtil(context, SP_NAME);
                }
                sharedPrefUtil.putString(SP_UA_KEY, ua);
                sharedPrefUtil.putString(SP_OS_VERSION_KEY, DeviceUtil.getOSVersion());
            }
            return ua;
        } catch (Throwable throwable) {
            LogUtil.e("获取UserAgent失败！");
            return "";
        }
    }
}
