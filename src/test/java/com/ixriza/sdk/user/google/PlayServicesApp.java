package com.ixriza.sdk.user.google;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;

/** Test helper: puts the Play Services app on the device, as Google sign-in needs it. */
public final class PlayServicesApp {

    private PlayServicesApp() {
    }

    /**
     * The package is put into Robolectric's package manager for the given context, where sign-in
     * will look for it.
     */
    public static void install(Context context) {
        PackageInfo playServices = new PackageInfo();
        playServices.packageName = "com.google.android.gms";
        playServices.applicationInfo = new ApplicationInfo();
        playServices.applicationInfo.packageName = playServices.packageName;
        // The package is marked enabled, so it is installed and usable rather than merely present.
        playServices.applicationInfo.enabled = true;
        shadowOf(context.getPackageManager()).installPackage(playServices);
    }
}
