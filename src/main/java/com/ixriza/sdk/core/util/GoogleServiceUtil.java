package com.ixriza.sdk.core.util;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.pm.PackageManager;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;

public class GoogleServiceUtil {

    private static final String GMS_PACKAGE = "com.google.android.gms";

    /** The Google sign-in client the SDK is built with (play-services-auth). */
    public static final String GOOGLE_CLIENT_VERSION = "20.7.0";

    /**
     * @return whether Google Play services are installed and enabled on the device
     */
    public static boolean isGooglePlayServicesAvailable(Context context) {
        try {
            // Checks only that the package is present and enabled, not its version.
            return context.getPackageManager().getApplicationInfo(GMS_PACKAGE, 0).enabled;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * Like isGooglePlayServicesAvailable; when they are missing, Play services' own dialog tells the player so.
     */
    public static boolean isGooglePlayServicesAvailableOrShowErrorDialog(Activity activity) {
        if (isGooglePlayServicesAvailable(activity)) {
            return true;
        }
        // Request code 0: no result for it is read here.
        Dialog dialog = GoogleApiAvailability.getInstance().getErrorDialog(activity, ConnectionResult.SERVICE_MISSING, 0);
        // getErrorDialog returns null when it has no dialog for the code; the caller still gets
        // false.
        if (dialog != null) {
            dialog.show();
        }
        return false;
    }
}
