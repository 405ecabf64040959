/*
 * Requests runtime permissions and reports the result through OnPermissionResultListener.
 * requestPermission moves to the main thread and checks each permission. When none is missing it
 * grants at once. Otherwise it asks through a one-shot ActivityResultRegistry launcher if the
 * activity is a live ComponentActivity, and if not, it reports every missing permission as denied.
 * Photo reads ask for READ_MEDIA_IMAGES or READ_EXTERNAL_STORAGE, chosen by API level.
 */
package com.ixriza.sdk.core;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import androidx.activity.ComponentActivity;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.core.content.ContextCompat;

import com.ixriza.sdk.component.permission.OnPermissionResultListener;
import com.ixriza.sdk.component.util.AppUtil;
import com.ixriza.sdk.component.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Asks for runtime permissions. May be called from any thread: the asking and the listener run on the main thread.
 */
public class IxriZaPermission {

    /**
     * Gives each registration its own key, so requests running at the same time on one activity do
     * not replace each other's callback.
     */
    private static final AtomicInteger REQUEST_SEQ = new AtomicInteger();

    public static void requestPhotoPermission(Activity activity, OnPermissionResultListener listener) {
        requestPermission(activity, null, null, listener, readImagesPermission());
    }

    public static void requestSharePhotoPermission(Activity activity, OnPermissionResultListener listener) {
        // Asks for the same permission as requestPhotoPermission.
        requestPermission(activity, null, null, listener, readImagesPermission());
    }

    public static void requestSDCardPermission(Activity activity, String requestMsg, String deniedMsg, OnPermissionResultListener listener) {
        requestPermission(activity, requestMsg, deniedMsg, listener, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    /**
     * Saving to the gallery needs no permission from Android Q on; before, it asks over the top activity.
     */
    public static void requestSavePhotoPermission(Context context, OnPermissionResultListener listener) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            // Posted, not called directly, so the listener still runs on the main thread and only
            // after this method returns.
            new Handler(Looper.getMainLooper()).post(listener::onGranted);
            return;
        }
        // The top activity may be null. requestPermission then checks against the application
        // context and reports any missing permission as denied, without asking and without a
        // toast.
        requestPermission(AppUtil.getTopActivity(), null, null, listener, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    /**
     * Grants at once what is held; asks for the rest when the activity can ask, showing requestMsg, and
     * shows deniedMsg on a denial.
     */
    public static void requestPermission(final Activity activity, final String requestMsg, final String deniedMsg,
                                         final OnPermissionResultListener listener, final String... permissions) {
        new Handler(Looper.getMainLooper()).post(() -> {
            List<String> missing = new ArrayList<>();
            for (String permission : permissions) {
                // With no activity, the check uses the application context that IxriZaCore.init
                // stored.
                Context context = activity != null ? activity : IxriZaCore.getApplicationContext();
                if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                    missing.add(permission);
                }
            }
            // An empty permissions array also reaches this branch and grants.
            if (missing.isEmpty()) {
                listener.onGranted();
            } else if (activity instanceof ComponentActivity && !activity.isFinishing()) {
                if (!TextUtils.isEmpty(requestMsg)) {
                    // requestMsg appears as a short toast just before the system dialog.
                    ToastUtil.showToastShort(activity, requestMsg);
                }
                // Only the missing permissions are requested; the ones already held are left out.
                ask((ComponentActivity) activity, deniedMsg, listener, missing);
            } else {
                deny(activity, deniedMsg, listener, missing);
            }
        });
    }

    private static void ask(final ComponentActivity activity, final String deniedMsg,
                            final OnPermissionResultListener listener, List<String> permissions) {
        // A one-element array lets the callback reach the launcher, which is assigned only after
        // register returns.
        @SuppressWarnings("unchecked") final ActivityResultLauncher<String[]>[] launcher = new ActivityResultLauncher[1];
        // Registering on the registry without a lifecycle owner works at any time, but the key
        // stays registered until unregister is called.
        launcher[0] = activity.getActivityResultRegistry().register("IxriZaPermission" + REQUEST_SEQ.incrementAndGet(),
                new ActivityResultContracts.RequestMultiplePermissions(), (Map<String, Boolean> result) -> {
                    // Unregistering first frees the key, whatever the result.
                    launcher[0].unregister();
                    List<String> denied = new ArrayList<>();
                    for (Map.Entry<String, Boolean> entry : result.entrySet()) {
                        // Each entry maps a requested permission to whether it was granted. For
                        // example, {CAMERA=true, RECORD_AUDIO=false} reports only RECORD_AUDIO as
                        // denied.
                        if (!entry.getValue()) {
                            denied.add(entry.getKey());
                        }
                    }
                    if (denied.isEmpty()) {
                        listener.onGranted();
                    } else {
                        deny(activity, deniedMsg, listener, denied);
                    }
                });
        launcher[0].launch(permissions.toArray(new String[0]));
    }

    private static void deny(Activity activity, String deniedMsg, OnPermissionResultListener listener, List<String> denied) {
        if (activity != null && !TextUtils.isEmpty(deniedMsg)) {
            ToastUtil.showToastShort(activity, deniedMsg);
        }
        // The listener gets only the permissions still not granted, not the whole request.
        listener.onDenied(denied);
    }

    private static String readImagesPermission() {
        // API 33 splits media access, so image reads there ask for READ_MEDIA_IMAGES. Older
        // versions ask for READ_EXTERNAL_STORAGE.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU
                ? Manifest.permission.READ_MEDIA_IMAGES : Manifest.permission.READ_EXTERNAL_STORAGE;
    }
}
