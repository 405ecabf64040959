package com.ixriza.sdk.core;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.view.View;

import com.ixriza.sdk.cmp.ixriza.IxriZaConsentManager;
import com.ixriza.sdk.component.util.AppUtil;
import com.ixriza.sdk.component.util.SdCardUtil;
import com.ixriza.sdk.component.util.UserAgentUtil;
import com.ixriza.sdk.core.config.SDKConfig;
import com.ixriza.sdk.core.config.SDKConfigManager;
import com.ixriza.sdk.core.http.OneMTSDKHttpEnvironment;
import com.ixriza.sdk.core.http.SdkHttpUrlManager;
import com.ixriza.sdk.core.serverconfig.ServerConfigManager;

import java.util.Locale;
import java.util.TimeZone;

/**
 * The SDK's state: the application, the game's activity and the HTTP environment the host picked.
 */
public class IxriZaCore {

    private static Application application;
    private static Activity gameActivity;
    /**
     * RELEASE until init sets another environment.
     */
    private static OneMTSDKHttpEnvironment httpEnvironment = OneMTSDKHttpEnvironment.RELEASE;
    private static GameLanguage gameLanguage;
    private static final String SDK_VERSION = "1.0.0";

    /**
     * Called once by the host with its activity. The environment is set before SdkHttpUrlManager loads, because
     * that class picks its default hosts by it when it is first touched.
     */
    public static void init(Activity activity, OneMTSDKHttpEnvironment environment) {
        gameActivity = activity;
        application = activity.getApplication();
        httpEnvironment = environment;
        // Reads the config file from the assets; its hosts feed SdkHttpUrlManager next.
        SDKConfig config = SDKConfigManager.init(application);
        SdkHttpUrlManager.init(config.urlHosts);
        // Null when the config file has no appInfo section.
        gameAppId = config.appInfo == null ? null : config.appInfo.appId;
        AppUtil.init(application);
        SdCardUtil.init(application);
        UserAgentUtil.init(application);
        IxriZaConsentManager.init();
        // Runs last, after every helper above is initialised.
        ServerConfigManager.getInstance().requestServerConfig();
    }

    public static Application getApplication() {
        return application;
    }

    public static Context getApplicationContext() {
        // Null before init.
        return application == null ? null : application.getApplicationContext();
    }

    public static Activity getGameActivity() {
        return gameActivity;
    }

    public static OneMTSDKHttpEnvironment getHttpEnvironment() {
        return httpEnvironment;
    }

    public static boolean isHttpEnvironmentReleaseMode() {
        // Also true before init, since the field starts at RELEASE.
        return httpEnvironment == OneMTSDKHttpEnvironment.RELEASE;
    }

    public static boolean isRTL() {
        Context context = getApplicationContext();
        // False before init. setGameLanguage changes this too, because Configuration.setLocale
        // also sets the layout direction.
        return context != null
                && context.getResources().getConfiguration().getLayoutDirection() == View.LAYOUT_DIRECTION_RTL;
    }

    /** The game's language; the device language until the game sets one. */
    public static GameLanguage getGameLanguage() {
        // A new object on each call and never stored, so a later change of device language shows
        // through.
        return gameLanguage != null ? gameLanguage : new GameLanguage(Locale.getDefault().getLanguage());
    }

    /** Keeps the language and applies it to the resources of the application and the game's activity. */
    public static void setGameLanguage(GameLanguage language) {
        // A null language is ignored and the last one is kept.
        if (language == null) return;
        gameLanguage = language;
        // Example: "ar" gives an Arabic locale and, through setLocale, a right-to-left layout
        // direction.
        Locale locale = Locale.forLanguageTag(language.getLang());
        if (application != null) applyLocale(application.getResources(), locale);
        // The activity has its own Resources, so updating the application's does not reach it.
        if (gameActivity != null) applyLocale(gameActivity.getResources(), locale);
    }

    /**
     * The warning is for updateConfiguration.
     */
    @SuppressWarnings("deprecation")
    private static void applyLocale(Resources resources, Locale locale) {
        Configuration config = resources.getConfiguration();
        config.setLocale(locale);
        resources.updateConfiguration(config, resources.getDisplayMetrics());
    }

    // The game's app (from the SDK config file) and its signed-in player; null until the game gives them.
    private static String gameAppId;
    private static String gamePlayerId;
    private static String gamePlayerName;
    private static String gameServerId;
    private static String gamePlayerVipLevel;
    /** The player's extra data, as JSON text. */
    private static String gamePlayerExtension;

    public static String getGameAppId() {
        return gameAppId;
    }

    public static String getGamePlayerId() {
        return gamePlayerId;
    }

    public static String getGamePlayerName() {
        return gamePlayerName;
    }

    public static String getGameServerId() {
        return gameServerId;
    }

    public static String getGamePlayerVipLevel() {
        return gamePlayerVipLevel;
    }

    public static String getGamePlayerExtension() {
        return gamePlayerExtension;
    }

    /** The game's signed-in player; the extension is the player's extra data as JSON text. */
    public static void setGamePlayerInfo(String playerId, String playerName, String serverId, String vipLevel,
                                         String extension) {
        // Every value is stored as given, null included.
        gamePlayerId = playerId;
        gamePlayerName = playerName;
        gameServerId = serverId;
        gamePlayerVipLevel = vipLevel;
        gamePlayerExtension = extension;
    }

    public static String getGameLanguageStr() {
        return getGameLanguage().getLang();
    }

    public static String getSdkVersion() {
        return SDK_VERSION;
    }

    public static String getGameVersion() {
        // Empty, not null, before init.
        return application == null ? "" : AppUtil.getAppVersion(application);
    }

    public static String getGameChannel() {
        return SDKConfigManager.getChannel();
    }

    public static String getZoneId() {
        // The device's current zone id, such as "Europe/Paris", read on every call.
        return TimeZone.getDefault().getID();
    }

    /** Closes the SDK's own screens before the game reloads. */
    public static void release() {
        // Player fields and the environment are left as they are.
        AppUtil.closeAllActivities();
    }

    /**
     * Clears only the player fields; the app id from the config file stays.
     */
    public static void clearGameUserInfo() {
        gamePlayerId = null;
        gamePlayerName = null;
        gameServerId = null;
        gamePlayerVipLevel = null;
        gamePlayerExtension = null;
    }
}
