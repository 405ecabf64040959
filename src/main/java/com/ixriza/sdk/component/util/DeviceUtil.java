/*
 * Static helpers that read device facts: screen rotation, dp-to-pixel conversion, OS name, version
 * and language, and hardware identifiers. The identifier readers catch every Throwable and return
 * an empty string on failure or when the permission is missing, rather than throwing. The
 * phone-state permission check is shared by the IMEI and serial readers.
 */
package com.ixriza.sdk.component.util;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Process;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.view.Surface;
import android.view.WindowManager;

import java.util.Locale;

public class DeviceUtil {

    /**
     * One of the Surface.ROTATION_* values; ROTATION_0 for a null context.
     */
    public static int getScreenRotation(Context context) {
        if (context == null) {
            return Surface.ROTATION_0;
        }
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        return wm == null ? Surface.ROTATION_0 : wm.getDefaultDisplay().getRotation();
    }

    public static int dp2px(Context context, int dp) {
        // Adding 0.5 before the int cast rounds to the nearest pixel for positive values; for
        // example, 10 dp at density 2.75 gives 27.5 + 0.5, which casts to 28 px.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static String getOSVersion() {
        return Build.VERSION.RELEASE;
    }

    public static String getOS() {
        return "android";
    }

    public static String getDeviceLanguage() {
        // Only the language code, such as "en", without the country.
        return Locale.getDefault().getLanguage();
    }

    /**
     * "" without READ_PHONE_STATE or when the system refuses it (API 29+ apps get no IMEI).
     */
    @SuppressLint({"MissingPermission", "HardwareIds"})
    public static String getImei(Context context) {
        try {
            if (!hasPhoneStatePermission(context)) {
                return "";
            }
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            // getImei exists from API 26; older releases read the same identifier through
            // getDeviceId.
            String imei = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O ? tm.getImei() : tm.getDeviceId();
            return imei == null ? "" : imei;
        } catch (Throwable e) {
            return "";
        }
    }

    @SuppressLint({"MissingPermission", "HardwareIds"})
    public static String getSerialNumber(Context context) {
        try {
            // Before API 26 the serial is a plain Build field that needs no permission; from API
            // 26 Build.getSerial requires READ_PHONE_STATE.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
                return Build.SERIAL;
            }
            return hasPhoneStatePermission(context) ? Build.getSerial() : "";
        } catch (Throwable e) {
            return "";
        }
    }

    @SuppressLint("HardwareIds")
    public static String getAndroidId(Context context) {
        try {
            String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
            return id == null ? "" : id;
        } catch (Throwable e) {
            return "";
        }
    }

    private static boolean hasPhoneStatePermission(Context context) {
        // Checking against this process's own pid and uid tells whether the app holds the
        // permission; a null context counts as not granted.
        return context != null && context.checkPermission(Manifest.permission.READ_PHONE_STATE,
                Process.myPid(), Process.myUid()) == PackageManager.PERMISSION_GRANTED;
    }
}
