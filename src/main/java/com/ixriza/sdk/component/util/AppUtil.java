/*
 * Keeps the application context and two views of open activities for app-wide helpers.
 * activityList is filled only by callers of addActivity and removeActivity, while runningActivity
 * is maintained by lifecycle callbacks that init registers. init must run first, and with the
 * Application itself, for getContext and getTopActivity to return anything. The remaining static
 * helpers read package metadata, open settings, links and the soft keyboard, write to the
 * clipboard and pick a cache directory, mostly logging or swallowing failures and returning empty
 * or default values.
 */
package com.ixriza.sdk.component.util;

import android.app.Activity;
import android.app.Application;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.os.Process;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.browser.customtabs.CustomTabsIntent;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class AppUtil {
    /**
     * Null until init is called.
     */
    private static Context sContext;
    private static List<Activity> activityList = new ArrayList<Activity>(10);
    /**
     * Weak so that tracking never keeps an activity alive after it is gone; getTopActivity can
     * return null even when the reference is set.
     */
    private static WeakReference<Activity> runningActivity;

    public static void addActivity(Activity activity) {
        activityList.add(activity);
    }

    public static Activity getTopActivity() {
        if (runningActivity == null) return null;
        return runningActivity.get();
    }

    public static void removeActivity(Activity activity) {
        activityList.remove(activity);
    }

    /**
     * Callbacks are registered only when the argument is the Application; passing an Activity
     * still sets sContext but leaves runningActivity always null.
     */
    public static void init(Context context) {
        sContext = context.getApplicationContext();
        if (context instanceof Application) {
            ((Application) context).registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
                @Override
                public void onActivityCreated(Activity activity, Bundle savedInstanceState) {

                }

                @Override
                public void onActivityStarted(Activity activity) {

                }

                @Override
                public void onActivityResumed(Activity activity) {
                    runningActivity = new WeakReference<Activity>(activity);
                }

                @Override
                public void onActivityPaused(Activity activity) {

                }

                @Override
                public void onActivityStopped(Activity activity) {
                    // Clears only when the stopped activity is the tracked one: when A opens B, B
                    // resumes before A stops, so A's stop must not wipe out B.
                    if (runningActivity != null && runningActivity.get() != null) {
                        if (runningActivity.get() == activity) {
                            runningActivity = null;
                        }
                    }

                }

                @Override
                public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

                }

                @Override
                public void onActivityDestroyed(Activity activity) {

                }
            });
        }
    }

    public static Context getContext() {
        return sContext;
    }

    /**
     * Each finish is wrapped so one failure does not stop the others; the list itself is not
     * emptied here.
     */
    public static void closeAllActivities() {
        if (activityList == null) {
            return;
        }
        for (Activity activity : activityList) {
            try {
                activity.finish();
            } catch (Throwable e) {
                LogUtil.e(Log.getStackTraceString(e));
            }
        }
    }

    public static void exit() {
        // Kills this process first, then calls System.exit as a second path.
        Process.killProcess(Process.myPid());
        System.exit(0);
    }

    public static String getPackageName(Context context) {
        return context.getPackageName();
    }

    /**
     * Returns an empty string when the lookup fails; the exception is dropped without logging.
     */
    public static String getAppName(Context context) {
        String appName = "";
        try {
            PackageManager packageManager = context.getPackageManager();
            ApplicationInfo applicationInfo = packageManager.getApplicationInfo(context.getPackageName(), 0);
            CharSequence charSequence = packageManager.getApplicationLabel(applicationInfo);
            if (charSequence != null) {
                appName = charSequence.toString();
            }
        } catch (Exception e) {
        }
        return appName;
    }

    /**
     * Returns an empty string after logging when the package lookup fails.
     */
    public static String getAppVersion(Context context) {
        String versionName = "";
        try {
            PackageManager manager = context.getPackageManager();
            PackageInfo info = manager.getPackageInfo(context.getPackageName(), 0);
            versionName = info.versionName;
        } catch (Exception e) {
            LogUtil.e(Log.getStackTraceString(e));
        }
        return versionName;
    }

    /**
     * Returns the icon resource id, or 0 after logging a failed lookup.
     */
    public static int getAppIcon(Context context) {
        int icon = 0;
        try {
            PackageManager manager = context.getPackageManager();
            ApplicationInfo info = manager.getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            icon = info.icon;
        } catch (Exception e) {
            LogUtil.e(Log.getStackTraceString(e));
        }
        return icon;
    }

    public static Intent getLaunchIntent(Context context) {
        PackageManager packageManager = context.getPackageManager();
        String packageName = context.getPackageName();
        // Null when the package declares no launcher activity.
        return packageManager.getLaunchIntentForPackage(packageName);
    }

    public static boolean isMainThread() {
        // Checks both the looper and the thread object so that a thread with its own looper is not
        // mistaken for the main thread.
        return Looper.myLooper() == Looper.getMainLooper() && Thread.currentThread() == Looper.getMainLooper().getThread();
    }

    public static void updateLanguage(Context context, Locale locale) {
        if (context != null && locale != null) {
            Resources resources = context.getResources();
            Configuration config = resources.getConfiguration();
            DisplayMetrics dm = resources.getDisplayMetrics();
            // Changes the shared Resources configuration in place, so strings loaded from this
            // context afterwards follow the new locale.
            config.locale = locale;
            resources.updateConfiguration(config, dm);
        }
    }

    public static void openInputMethod(View v) {
        InputMethodManager imm = (InputMethodManager) v.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(v, 0);
    }

    public static void closeInputMethod(View v) {
        InputMethodManager imm = (InputMethodManager) v.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);

        // Hides only while the input method is active for this view's window.
        if (imm.isActive()) {
            imm.hideSoftInputFromWindow(v.getApplicationWindowToken(), 0);
        }
    }

    /**
     * Opens any URI through ACTION_VIEW; no handler or flags are added, so a missing activity
     * throws to the caller.
     */
    public static void goToGooglePlayByLink(Context context, String link) {
        Intent myIntent = new Intent();
        myIntent.setAction(Intent.ACTION_VIEW);
        myIntent.setData(Uri.parse(link));
        context.startActivity(myIntent);
    }

    public static boolean isPackageInstalled(Context context, String packageName) {
        boolean installed = false;
        if (packageName == null) {
            return false;
        }
        PackageInfo packageInfo;
        // Any lookup failure, not just a missing package, is reported as not installed.
        try {
            packageInfo = context.getPackageManager().getPackageInfo(packageName, 0);
        } catch (Exception e) {
            packageInfo = null;
        }
        if (packageInfo != null) {
            installed = true;
        }
        return installed;
    }

    /**
     * 复制内容到系统剪切板
     */
    public static void copiedToClipBoard(Context context, String text) {
        ClipboardManager clipboardManager = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData clipData = ClipData.newPlainText("1", text);
        clipboardManager.setPrimaryClip(clipData);
        clipboardManager.getPrimaryClip();
    }

    /**
     * Prefers the external cache directory and falls back to internal storage; returns an empty
     * string if both are null or the context is null.
     */
    public static String getAppCacheDir(Context context) {
        if (context == null) {
            return "";
        }

        String path = "";
        File file = context.getExternalCacheDir();
        if (file == null) {
            file = context.getCacheDir();
        }
        if (file != null) {
            path = file.getAbsolutePath();
        }
        return path;
    }

    public static void openLinkInBrowser(Activity activity, String url) {
        if (activity == null || TextUtils.isEmpty(url)) {
            return;
        }

        try {
            // Opens the URL in a Custom Tab; launch errors are logged rather than thrown.
            CustomTabsIntent customTabsIntent = new CustomTabsIntent.Builder().build();
            customTabsIntent.launchUrl(activity, Uri.parse(url));
        } catch (Exception e) {
            LogUtil.e(Log.getStackTraceString(e));
        }
    }

    /**
     * 跳转到权限设置界面
     */
    public static void openAppSetting(Context context) {
        try {
            Intent intent = getAppSettingIntent(context);
            if (intent != null) {
                context.startActivity(intent);
            }
        } catch (Throwable e) {
            LogUtil.e(Log.getStackTraceString(e));
        }
    }

    /**
     * 跳转到权限设置界面
     */
    public static void openAppSettingForResult(Activity activity, int requestCode) {
        try {
            Intent intent = getAppSettingIntent(activity);
            if (intent != null) {
                activity.startActivityForResult(intent, requestCode);
            }
        } catch (Throwable e) {
            LogUtil.e(Log.getStackTraceString(e));
        }
    }

    /**
     * Returns null for a null context, so both openers then start nothing.
     */
    private static Intent getAppSettingIntent(Context context) {
        if (context == null) {
            return null;
        }

        // Targets the details screen of this package, e.g. data "package:" plus the package name.
        Intent result = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
                .setData(Uri.parse("package:" + context.getPackageName()));
        // If no activity resolves the details screen, falls back to the general application list
        // in settings.
        if (result.resolveActivityInfo(context.getPackageManager(), PackageManager.MATCH_DEFAULT_ONLY) == null) {
            result = new Intent(Settings.ACTION_MANAGE_APPLICATIONS_SETTINGS);
        }
        return result;
    }

    /**
     * Runs synchronously when already on the main thread; otherwise queues the task on the
     * activity's UI thread and returns at once.
     */
    public static void executeOnMainThread(Activity activity, Runnable runnable) {
        if (isMainThread()) {
            runnable.run();
        } else {
            activity.runOnUiThread(runnable);
        }
    }
}
