package com.ixriza.sdk.core.util;

import android.content.Context;
import android.content.pm.PackageManager;

public class GoogleServiceUtil {

    private static final String GMS_PACKAGE = "com.google.android.gms";

    /**
     * @return whether Google Play services are installed and enabled on the device
     */
    public static boolean isGooglePlayServicesAvailable(Context context) {
        try {
            return context.getPackageManager().getApplicationInfo(GMS_PACKAGE, 0).enabled;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
