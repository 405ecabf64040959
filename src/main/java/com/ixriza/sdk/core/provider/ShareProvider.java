package com.ixriza.sdk.core.provider;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;

import com.ixriza.sdk.callback.share.ShareCallback;

import java.util.HashMap;
import java.util.Map;

/**
 * Shares a link through a platform's own app, with Android's send intent.
 */
public class ShareProvider {

    /** The platform's app is not installed. */
    public static final int ERROR_APP_NOT_INSTALLED = 1;

    /**
     * Keyed by the names callers pass. Two names share one app, and an unknown name gives a null
     * package.
     */
    private static final Map<String, String> PLATFORM_APPS = new HashMap<>();

    static {
        PLATFORM_APPS.put("facebook", "com.facebook.katana");
        PLATFORM_APPS.put("twitter", "com.twitter.android");
        PLATFORM_APPS.put("whatsapp", "com.whatsapp");
        PLATFORM_APPS.put("wxsession", "com.tencent.mm");
        PLATFORM_APPS.put("wxtimeline", "com.tencent.mm");
        PLATFORM_APPS.put("instagram", "com.instagram.android");
    }

    /** What is shared. */
    public static class ShareInfo {
        private final String url;

        public ShareInfo(String url) {
            this.url = url;
        }
    }

    /**
     * Hands the link to the platform's app; success once the app has it, a failure when the app is missing.
     */
    public static void share(Activity activity, String platform, ShareInfo shareInfo, ShareCallback callback) {
        // A null package from an unknown platform puts no limit on the intent, so any app that
        // takes text/plain may open instead of a failure.
        Intent intent = new Intent(Intent.ACTION_SEND)
                .setType("text/plain")
                .putExtra(Intent.EXTRA_TEXT, shareInfo.url)
                .setPackage(PLATFORM_APPS.get(platform));
        try {
            activity.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            // Only a missing target app fails; any other exception from startActivity reaches the
            // caller.
            callback.onShareFailed(ERROR_APP_NOT_INSTALLED, platform + " is not installed");
            return;
        }
        // Success means only that the app was started, not that anything was posted.
        callback.onShareSuccess();
    }

    /**
     * The send intent hands back no result, so there is nothing to take from the page's activity results.
     */
    public static void onActivityResult(int requestCode, int resultCode, Intent data) {
    }
}
