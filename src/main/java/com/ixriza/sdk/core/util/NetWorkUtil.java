/*
 * Tells whether the device has an active network that is connected, using the application context
 * from IxriZaCore.
 */
package com.ixriza.sdk.core.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.ixriza.sdk.core.IxriZaCore;

public class NetWorkUtil {

    public static boolean isConnected() {
        ConnectivityManager manager = (ConnectivityManager) IxriZaCore.getApplicationContext()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing ConnectivityManager and the lack of any active network both count as not
        // connected.
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }
}
