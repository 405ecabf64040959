/*
 * Computes the status bar height in pixels once and caches it in a static field for every later
 * call. It first reads the public system dimension; on phones a positive value there is final,
 * while tablets, or a missing value, go on to reflection on the internal R$dimen class, trying a
 * larger variant first when isMeizu matches. A final rule sets tablets whose height is above 25dp
 * to 0 and replaces any non-positive result with 25dp.
 */
package com.ixriza.sdk.component.util.notch;

import android.content.Context;
import android.util.Log;

import com.ixriza.sdk.component.util.DeviceUtil;

import java.lang.reflect.Field;

public class InnerNotchStatusBarUtils {

    private static final String TAG = "status_bar";
    /**
     * -1 means not computed yet; a null context leaves it at -1, so the next call tries again.
     */
    private static int statusBarHeight = -1;
    private static final int STATUS_BAR_DEFAULT_HEIGHT_DP = 25;

    public static int getStatusBarHeight(Context context) {
        if (statusBarHeight == -1) {
            initStatusBarHeight(context);
        }
        return statusBarHeight;
    }

    private static synchronized void initStatusBarHeight(Context context) {
        if (context == null) {
            Log.e(TAG, "context is null");
            return;
        }

        int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        // The public system dimen is tried first, and reflection on internal R is used only if it
        // yields nothing or on a tablet, so the tablet rule below still applies.
        if (resourceId > 0) {
            statusBarHeight = context.getResources().getDimensionPixelSize(resourceId);
        }
        // On a tablet this never returns early, so the reflection and the tablet rule below always
        // run.
        if (statusBarHeight > 0 && !InnerNotchScreenManager.isTablet(context)) {
            return;
        }
        Field field = null;
        Object obj = null;
        try {
            Class<?> clazz = Class.forName("com.android.internal.R$dimen");
            // The instance exists only so that field.get has an object to read the static
            // resource-id fields through.
            obj = clazz.newInstance();
            if (InnerNotchScreenManager.isMeizu()) {
                try {
                    field = clazz.getField("status_bar_height_large");
                } catch (Throwable t) {
                    Log.e(TAG, "get status_bar_height_large field", t);
                }
            }
            if (field == null) {
                field = clazz.getField("status_bar_height");
            }
        } catch (Throwable t) {
            Log.e(TAG, "get status_bar_height field", t);
        }
        if (field != null && obj != null) {
            try {
                // The field holds a resource id; converting it through toString and parseInt turns
                // the boxed value into an int for getDimensionPixelSize.
                int id = Integer.parseInt(field.get(obj).toString());
                statusBarHeight = context.getResources().getDimensionPixelSize(id);
            } catch (Throwable e) {
                Log.e(TAG, "get status_bar_height", e);
            }
        }
        // Example at density 2, where 25dp is 50px: a tablet reading 60px is set to 0, a tablet
        // reading 48px keeps it, and any device still at 0 or less gets 50px.
        if(InnerNotchScreenManager.isTablet(context) && statusBarHeight > DeviceUtil.dp2px(context, STATUS_BAR_DEFAULT_HEIGHT_DP)){
            statusBarHeight = 0;
        }else if(statusBarHeight <= 0) {
            statusBarHeight = DeviceUtil.dp2px(context, STATUS_BAR_DEFAULT_HEIGHT_DP);
        }
    }

}
