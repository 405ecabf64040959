package com.ixriza.sdk.core;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.view.View;

import com.ixriza.sdk.component.util.AppUtil;
import com.ixriza.sdk.component.util.SdCardUtil;
import com.ixriza.sdk.component.util.UserAgentUtil;
import com.ixriza.sdk.core.config.SDKConfig;
import com.ixriza.sdk.core.config.SDKConfigManager;
import com.ixriza.sdk.core.http.OneMTSDKHttpEnvironment;
import com.ixriza.sdk.core.http.SdkHttpUrlManager;

/**
 * The SDK's state: the application, the game's activity and the HTTP environment the host picked.
 */
public class IxriZaCore {

    private static Application application;
    private static Activity gameActivity;
    private static OneMTSDKHttpEnvironment httpEnvironment = OneMTSDKHttpEnvironment.RELEASE;

    /**
     * Called once by the host with its activity. The environment is set before SdkHttpUrlManager loads, because
     * that class picks its default hosts by it when it is first touched.
     */
    public static void init(Activity activity, OneMTSDKHttpEnvironment environment) {
        gameActivity = activity;
        application = activity.getApplication();
        httpEnvironment = environment;
        SDKConfig config = SDKConfigManager.init(application);
        SdkHttpUrlManager.init(config.urlHosts);
        AppUtil.init(application);
        SdCardUtil.init(application);
        UserAgentUtil.init(application);
    }

    public static Application getApplication() {
        return application;
    }

    public static Context getApplicationContext() {
        return application == null ? null : application.getApplicationContext();
    }

    public static Activity getGameActivity() {
        return gameActivity;
    }

    public static OneMTSDKHttpEnvironment getHttpEnvironment() {
        return httpEnvironment;
    }

    public static boolean isRTL() {
        Context context = getApplicationContext();
        return context != null
                && context.getResources().getConfiguration().getLayoutDirection() == View.LAYOUT_DIRECTION_RTL;
    }
}
