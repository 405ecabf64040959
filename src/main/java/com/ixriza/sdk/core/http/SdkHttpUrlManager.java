/*
 * Resolves the base URL for each backend module from a short key string, with module keys such as
 * "sdkCommon" or "pay". When the class loads, the static block reads the HTTP environment once
 * from IxriZaCore, picks one built-in table of hosts, and fills the static baseUrlMap and
 * monitorModuleMap. A later call to init may overwrite entries in baseUrlMap with server-supplied
 * URLs for the same environment, and in release-type environments it may also fill
 * baseRetryUrlMap. If the log report URL changes, init also pushes new values into LogConfig and
 * rebuilds the logger configuration. getAvatarPrefixUrl prefers the prefix from the server config
 * and falls back to the AVATAR_PREFIX entry.
 */
package com.ixriza.sdk.core.http;

import android.text.TextUtils;

import com.ixriza.sdk.component.logger.LogConfig;
import com.ixriza.sdk.component.logger.IxriZaLogger;
import com.ixriza.sdk.core.IxriZaCore;
import com.ixriza.sdk.core.config.SDKConfig;
import com.ixriza.sdk.core.serverconfig.LoggerConfig;
import com.ixriza.sdk.core.serverconfig.ServerConfig;
import com.ixriza.sdk.core.serverconfig.ServerConfigManager;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SdkHttpUrlManager {

    /**
     * Module keys used by getBaseUrl, getRetryBaseUrl, getMonitorModule and by the name field of
     * each server URL config in init.
     */
    public static final String SDK_COMMON = "sdkCommon";
    public static final String USER_CENTER = "userCenter";
    /**
     * AD_REPORT ("adReport") and ADVERT ("ad") are separate keys with separate default hosts, so a
     * caller must pick the right one.
     */
    public static final String AD_REPORT = "adReport";
    public static final String PUSH = "push";
    public static final String COMMUNITY_H5 = "communityH5";
    public static final String FAQ_H5 = "faqH5";
    public static final String GAME_SUPPORT = "gameSupport";
    public static final String COMMUNITY = "community";
    public static final String FAQ = "faq";
    public static final String AVATAR = "avatar";
    public static final String VOICE = "voice";
    public static final String BILLING = "billing";
    public static final String PAY = "pay";
    public static final String PAY_WEB = "pay_web";
    public static final String KAFKA_REPORT = "kafkaReport";
    public static final String DATA_REPORT = "dataReport";
    public static final String CTK_REPORT = "ctkReport";
    public static final String LOG_REPORT = "logReport";
    public static final String WEB_API = "webApi";
    public static final String ADVERT = "ad";
    public static final String AVATAR_PREFIX = "avatarPrefix";
    //longlink
    public static final String LONGLINK_WEB = "notificationWeb";
    /**
     * The value stored under this key is a host and port with no scheme, so callers cannot treat
     * it as an http base the way they treat most other entries.
     */
    public static final String LONGLINK_HOST = "notification";

    public static final String AUTH_CN = "id";

    /**
     * The static block puts 24 entries into this map, so init can later overwrite only those keys.
     * At the default 0.75 load factor, a capacity of 32 holds 24 entries without resizing.
     */
    private static HashMap<String, String>baseUrlMap = new HashMap<>(32);
    /**
     * Filled only by init, and only when the environment is none of DEV, DEBUG or BETA, so before
     * that getRetryBaseUrl returns "" for every module.
     */
    private static HashMap<String, String>baseRetryUrlMap = new HashMap<>(32);

    /**
     * Values placed in monitorModuleMap and returned by getMonitorModule in place of the longer
     * module keys.
     */
    public static final String MONITOR_SDK_COMMON = "common";
    public static final String MONITOR_USER_CENTER = "uc";
    public static final String MONITOR_GAME_SUPPORT = "event";
    public static final String MONITOR_COMMUNITY = "co";
    public static final String MONITOR_FAQ = "cs";
    public static final String MONITOR_PUSH = "push";
    public static final String MONITOR_VOICE = "voice";
    public static final String MONITOR_AVATAR = "avatar";
    public static final String MONITOR_PAY = "pay";
    public static final String MONITOR_WEB_API = "webapi";
    public static final String MONITOR_ADVERT_API = "ad";
    public static final String MONITOR_LONGLINK_WEB = "notificationWeb";
    public static final String MONITOR_LONGLINK = "notification";
    public static final String MONITOR_AUTH_CN = "idcard";

    /**
     * Holds 13 entries after the static block. Modules without an entry, such as LOG_REPORT,
     * PAY_WEB or AD_REPORT, make getMonitorModule return null.
     */
    private static Map<String, String> monitorModuleMap = new HashMap<>(15);

    /**
     * Defaults for the current environment, assigned only by the static block and then copied into
     * baseUrlMap. Changing one of them after class load does not change baseUrlMap.
     */
    private static String DEFAULT_BASE_SDK_COMMON_URL;
    private static String DEFAULT_BASE_USER_CENTER_URL;
    private static String DEFAULT_BASE_AD_URL;
    private static String DEFAULT_BASE_PUSH_URL;
    private static String DEFAULT_BASE_COMMUNITY_H5_URL;
    private static String DEFAULT_BASE_FAQ_H5_URL;
    private static String DEFAULT_BASE_GAME_SUPPORT_URL;
    private static String DEFAULT_BASE_COMMUNITY_URL;
    private static String DEFAULT_BASE_FAQ_URL;
    private static String DEFAULT_BASE_AVATAR_URL;
    private static String DEFAULT_BASE_VOICE_URL;
    private static String DEFAULT_BASE_BILLING_URL;
    private static String DEFAULT_BASE_PAY_URL;
    private static String DEFAULT_BASE_PAY_WEB_URL;
    private static String DEFAULT_BASE_KAFKA_REPORT_URL;
    private static String DEFAULT_BASE_DATA_REPORT_URL;
    private static String DEFAULT_BASE_CTK_REPORT_URL;
    private static String DEFAULT_BASE_LOG_REPORT_URL;
    private static String DEFAULT_BASE_WEB_API_URL;
    private static String DEFAULT_BASE_ADVERT_URL;
    private static String DEFAULT_BASE_AVATAR_PREFIX_URL;

    //longlink
    private static String DEFAULT_LONGLINK_WEB_URL;
    private static String DEFAULT_LONGLINK_HOST;

    /**
     * Default host for the module keyed by AUTH_CN, whose key is "id".
     */
    private static String DEFAULT_AUTH_CN;

    static {
        // The environment is read once, at class initialisation. A null or unrecognised value
        // fails all three comparisons below and falls through to the final else table.
        OneMTSDKHttpEnvironment httpEnvironment = IxriZaCore.getHttpEnvironment();
        // In DEV, init returns early, so the URLs in this table are never overridden by server
        // config.
        if(httpEnvironment == OneMTSDKHttpEnvironment.DEV){
            DEFAULT_BASE_SDK_COMMON_URL = "https://apisdkcommondev.sdkservice.example/";
            DEFAULT_BASE_USER_CENTER_URL = "https://apiucdev.appplatform.example/";
            DEFAULT_BASE_AD_URL = "https://addebug.sdkservice.example/";
            DEFAULT_BASE_PUSH_URL = "https://apipushdebug.appplatform.example/";

            // The two H5 bases have no trailing slash, while the matching API bases on the
            // following lines do, so path joining has to account for the difference.
            DEFAULT_BASE_COMMUNITY_H5_URL = "https://apicosdkdev.sdkservice.example";
            DEFAULT_BASE_FAQ_H5_URL = "https://apicssdkdev.sdkservice.example";

            //事件中心接口
            DEFAULT_BASE_GAME_SUPPORT_URL = "https://eventtest.sdkservice.example/";
            DEFAULT_BASE_COMMUNITY_URL = "https://apicosdkdev.sdkservice.example/";

            //Faq客服接口
            DEFAULT_BASE_FAQ_URL = "https://apicssdkdev.sdkservice.example/";
            DEFAULT_BASE_AVATAR_URL = "https://avatarapibeta.appplatform-co.example/";
            DEFAULT_BASE_VOICE_URL = "https://fileuploadbeta.sdkservice.example/";
            DEFAULT_BASE_BILLING_URL = "https://rechargedebug.sdkservice.example/";
            DEFAULT_BASE_PAY_URL = "https://rechargetest.sdkservice.example/";
            // Unlike most entries, this is a full page path rather than a host base, so callers
            // should use it as is rather than appending to it.
            DEFAULT_BASE_PAY_WEB_URL = "https://rechargetest.sdkservice.example/pay/payment/recharge";

            //kafka数据上报接口
            DEFAULT_BASE_KAFKA_REPORT_URL = "https://gameapidebug.sdkservice.example/";
            //数据上报接口
            DEFAULT_BASE_DATA_REPORT_URL = "https://datareporttest.sdkservice.example/";
            //ctk数据上报接口
            DEFAULT_BASE_CTK_REPORT_URL = "https://dgtest.sdkservice.example/";
            //日志上报接口地址
            DEFAULT_BASE_LOG_REPORT_URL = "https://sdklogdebug.appplatform.example";
            DEFAULT_BASE_WEB_API_URL = "https://testwebapi.sdkservice.example/";
            DEFAULT_BASE_ADVERT_URL = "https://adsdkbeta.appplatform.example/";

            //avatar_prefix接口域名
            DEFAULT_BASE_AVATAR_PREFIX_URL = "https://sdkcoimagedebug.sdkservice.example/";

            DEFAULT_LONGLINK_WEB_URL = "https://nftest.appplatform.example/";
            // Host and port only, with no scheme, matching how LONGLINK_HOST is stored in every
            // table.
            DEFAULT_LONGLINK_HOST = "nftest.appplatform.example:8831";

            DEFAULT_AUTH_CN = "https://idcardsdkbeta.appplatform.example/";
        }else if(httpEnvironment == OneMTSDKHttpEnvironment.DEBUG){
            // The DEBUG table shares many hosts with DEV. This is the table that init's DEBUG
            // branch overrides through each config's debugUrl.
            DEFAULT_BASE_SDK_COMMON_URL = "https://sdkcommondebug.appplatform.example/";
            DEFAULT_BASE_USER_CENTER_URL = "https://apiucdebug.appplatform.example/";
            DEFAULT_BASE_AD_URL = "https://addebug.sdkservice.example/";
            DEFAULT_BASE_PUSH_URL = "https://apipushdebug.appplatform.example/";

            DEFAULT_BASE_COMMUNITY_H5_URL = "https://apicosdkdebug.sdkservice.example";
            DEFAULT_BASE_FAQ_H5_URL = "https://apicssdkdebug.sdkservice.example";

            //事件中心接口
            DEFAULT_BASE_GAME_SUPPORT_URL = "https://eventtest.sdkservice.example/";
            DEFAULT_BASE_COMMUNITY_URL = "https://apicosdkdebug.sdkservice.example/";

            //Faq客服接口
            DEFAULT_BASE_FAQ_URL = "https://apicssdkdebug.sdkservice.example/";
            DEFAULT_BASE_AVATAR_URL = "https://avatarapibeta.appplatform-co.example/";
            DEFAULT_BASE_VOICE_URL = "https://fileuploadbeta.sdkservice.example/";
            DEFAULT_BASE_BILLING_URL = "https://rechargedebug.sdkservice.example/";
            DEFAULT_BASE_PAY_URL = "https://rechargetest.sdkservice.example/";
            DEFAULT_BASE_PAY_WEB_URL = "https://rechargetest.sdkservice.example/pay/payment/recharge";

            //kafka数据上报接口
            DEFAULT_BASE_KAFKA_REPORT_URL = "https://gameapidebug.sdkservice.example/";
            //数据上报接口
            DEFAULT_BASE_DATA_REPORT_URL = "https://datareporttest.sdkservice.example/";
            //ctk数据上报接口
            DEFAULT_BASE_CTK_REPORT_URL = "https://dgtest.sdkservice.example/";
            //日志上报接口地址
            DEFAULT_BASE_LOG_REPORT_URL = "https://sdklogdebug.appplatform.example";
            DEFAULT_BASE_WEB_API_URL = "https://testwebapi.sdkservice.example/";
            DEFAULT_BASE_ADVERT_URL = "https://adsdkbeta.appplatform.example/";

            //avatar_prefix接口域名
            DEFAULT_BASE_AVATAR_PREFIX_URL = "https://sdkcoimagedebug.sdkservice.example/";

            DEFAULT_LONGLINK_WEB_URL = "https://nftest.appplatform.example/";
            DEFAULT_LONGLINK_HOST = "nftest.appplatform.example:8831";

            DEFAULT_AUTH_CN = "https://idcardsdkbeta.appplatform.example/";
        }else if(httpEnvironment == OneMTSDKHttpEnvironment.BETA){
            // The BETA table is overridden by init through each config's betaUrl.
            DEFAULT_BASE_SDK_COMMON_URL = "https://sdkcommonbeta.appplatform.example/";
            DEFAULT_BASE_USER_CENTER_URL = "https://apiucbeta.appplatform.example/";
            DEFAULT_BASE_AD_URL = "https://adbeta.sdkservice.example/";
            DEFAULT_BASE_PUSH_URL = "https://apipushbeta.appplatform.example/";

            DEFAULT_BASE_COMMUNITY_H5_URL = "https://apicosdkbeta.sdkservice.example";
            DEFAULT_BASE_FAQ_H5_URL = "https://apicssdkbeta.sdkservice.example";


            //事件中心接口
            DEFAULT_BASE_GAME_SUPPORT_URL = "https://eventtest.sdkservice.example/";
            DEFAULT_BASE_COMMUNITY_URL = "https://apicosdkbeta.sdkservice.example/";


            //Faq客服接口
            DEFAULT_BASE_FAQ_URL = "https://apicssdkbeta.sdkservice.example/";
            DEFAULT_BASE_AVATAR_URL = "https://avatarapibeta.appplatform-co.example/";
            DEFAULT_BASE_VOICE_URL = "https://fileuploadbeta.sdkservice.example/";
            DEFAULT_BASE_BILLING_URL = "https://iapdev.appplatform.example/";
            DEFAULT_BASE_PAY_URL = "https://rechargetest.sdkservice.example/";
            DEFAULT_BASE_PAY_WEB_URL = "https://rechargetest.sdkservice.example/pay/payment/recharge";

            //kafka数据上报接口
            DEFAULT_BASE_KAFKA_REPORT_URL = "https://gameapidebug.sdkservice.example/";
            //数据上报接口
            DEFAULT_BASE_DATA_REPORT_URL = "https://datareporttest.sdkservice.example/";
            //ctk数据上报接口
            DEFAULT_BASE_CTK_REPORT_URL = "https://dgtest.sdkservice.example/";
            //日志上报接口地址
            DEFAULT_BASE_LOG_REPORT_URL = "https://sdklogbeta.appplatform.example";
            DEFAULT_BASE_WEB_API_URL = "https://testwebapi.sdkservice.example/";
            DEFAULT_BASE_ADVERT_URL = "https://adsdkbeta.appplatform.example/";

            //avatar_prefix接口域名
            DEFAULT_BASE_AVATAR_PREFIX_URL = "https://sdkcoimagedebug.sdkservice.example/";

            DEFAULT_LONGLINK_WEB_URL = "https://nftest.appplatform.example/";
            DEFAULT_LONGLINK_HOST = "nftest.appplatform.example:8831";

            DEFAULT_AUTH_CN = "https://idcardsdkbeta.appplatform.example/";

        }else{
            // Reached for any environment other than DEV, DEBUG or BETA, including null. It is the
            // only case where init also records retry URLs.
            DEFAULT_BASE_SDK_COMMON_URL = "https://sdkcommon.appplatform.example/";
            DEFAULT_BASE_USER_CENTER_URL = "https://apiuc.appplatform.example/";
            DEFAULT_BASE_AD_URL = "https://adapi.sdkservice.example/";
            DEFAULT_BASE_PUSH_URL = "https://api.push.appplatform.example/";

            DEFAULT_BASE_COMMUNITY_H5_URL = "https://apicosdk.sdkservice.example";
            DEFAULT_BASE_FAQ_H5_URL = "https://apicssdk.sdkservice.example";

            //事件中心接口
            DEFAULT_BASE_GAME_SUPPORT_URL = "https://eventnotice.sdkservice.example/";
            DEFAULT_BASE_COMMUNITY_URL = "https://apicosdk.sdkservice.example/";

            //Faq客服接口
            DEFAULT_BASE_FAQ_URL = "https://apicssdk.sdkservice.example/v2/";
            DEFAULT_BASE_AVATAR_URL = "https://avatarapi.appplatform.example/";
            DEFAULT_BASE_VOICE_URL = "https://fileupload.sdkservice.example/";
            DEFAULT_BASE_BILLING_URL = "https://iap.appplatform.example/";
            DEFAULT_BASE_PAY_URL = "https://pay.sdkservice.example/";
            DEFAULT_BASE_PAY_WEB_URL = "https://pay.sdkservice.example/pay/payment/recharge";

            //kafka数据上报接口
            DEFAULT_BASE_KAFKA_REPORT_URL = "https://gameapi.sdkservice.example/";
            //数据上报接口
            DEFAULT_BASE_DATA_REPORT_URL = "https://datareport.sdkservice.example/";
            //ctk数据上报接口
            DEFAULT_BASE_CTK_REPORT_URL = "https://dgapi.sdkservice.example/";
            //日志上报接口地址
            DEFAULT_BASE_LOG_REPORT_URL = "https://sdklog.appplatform.example";
            DEFAULT_BASE_WEB_API_URL = "https://webapi.sdkservice.example/";

            DEFAULT_BASE_ADVERT_URL = "https://adsdk.appplatform.example/";
            //avatar_prefix接口域名
            DEFAULT_BASE_AVATAR_PREFIX_URL = "https://socialimage.sdkservice.example/";

            DEFAULT_LONGLINK_WEB_URL = "https://notification.appplatform.example/";
            DEFAULT_LONGLINK_HOST = "nf.appplatform.example:8831";

            DEFAULT_AUTH_CN = "https://idcardsdk.idservice.example/";

        }
        // Every key here gets a non-null string from whichever branch ran. Because init only
        // writes non-empty strings, no value in baseUrlMap is ever null.
        baseUrlMap.put(SDK_COMMON, DEFAULT_BASE_SDK_COMMON_URL);
        baseUrlMap.put(USER_CENTER, DEFAULT_BASE_USER_CENTER_URL);
        baseUrlMap.put(AD_REPORT, DEFAULT_BASE_AD_URL);
        baseUrlMap.put(PUSH, DEFAULT_BASE_PUSH_URL);
        baseUrlMap.put(COMMUNITY_H5, DEFAULT_BASE_COMMUNITY_H5_URL);
        baseUrlMap.put(FAQ_H5, DEFAULT_BASE_FAQ_H5_URL);
        baseUrlMap.put(GAME_SUPPORT, DEFAULT_BASE_GAME_SUPPORT_URL);
        baseUrlMap.put(COMMUNITY, DEFAULT_BASE_COMMUNITY_URL);
        baseUrlMap.put(FAQ, DEFAULT_BASE_FAQ_URL);
        baseUrlMap.put(AVATAR, DEFAULT_BASE_AVATAR_URL);
        baseUrlMap.put(VOICE, DEFAULT_BASE_VOICE_URL);
        baseUrlMap.put(PAY, DEFAULT_BASE_PAY_URL);
        baseUrlMap.put(BILLING, DEFAULT_BASE_BILLING_URL);
        baseUrlMap.put(PAY_WEB, DEFAULT_BASE_PAY_WEB_URL);
        baseUrlMap.put(KAFKA_REPORT, DEFAULT_BASE_KAFKA_REPORT_URL);
        baseUrlMap.put(DATA_REPORT, DEFAULT_BASE_DATA_REPORT_URL);
        baseUrlMap.put(CTK_REPORT, DEFAULT_BASE_CTK_REPORT_URL);
        baseUrlMap.put(LOG_REPORT, DEFAULT_BASE_LOG_REPORT_URL);
        baseUrlMap.put(WEB_API, DEFAULT_BASE_WEB_API_URL);
        baseUrlMap.put(ADVERT, DEFAULT_BASE_ADVERT_URL);
        baseUrlMap.put(AVATAR_PREFIX, DEFAULT_BASE_AVATAR_PREFIX_URL);
        baseUrlMap.put(LONGLINK_WEB, DEFAULT_LONGLINK_WEB_URL);
        baseUrlMap.put(LONGLINK_HOST, DEFAULT_LONGLINK_HOST);
        baseUrlMap.put(AUTH_CN, DEFAULT_AUTH_CN);

        // Only these 13 modules get a monitor name. For example, ADVERT maps to "ad", while
        // AD_REPORT, LOG_REPORT and LONGLINK_HOST have no entry.
        monitorModuleMap.put(SDK_COMMON, MONITOR_SDK_COMMON);
        monitorModuleMap.put(USER_CENTER, MONITOR_USER_CENTER);
        monitorModuleMap.put(PUSH, MONITOR_PUSH);
        monitorModuleMap.put(GAME_SUPPORT, MONITOR_GAME_SUPPORT);
        monitorModuleMap.put(COMMUNITY, MONITOR_COMMUNITY);
        monitorModuleMap.put(FAQ, MONITOR_FAQ);
        monitorModuleMap.put(AVATAR, MONITOR_AVATAR);
        monitorModuleMap.put(VOICE, MONITOR_VOICE);
        monitorModuleMap.put(PAY, MONITOR_PAY);
        monitorModuleMap.put(WEB_API, MONITOR_WEB_API);
        monitorModuleMap.put(ADVERT, MONITOR_ADVERT_API);
        monitorModuleMap.put(LONGLINK_WEB, MONITOR_LONGLINK_WEB);
        monitorModuleMap.put(AUTH_CN, MONITOR_AUTH_CN);
    }

    /**
     * Returns "" rather than null for a key that was never put, for example getBaseUrl("unknown")
     * gives "". Because stored values are never null or empty, a non-empty result means the key is
     * known.
     */
    public static String getBaseUrl(String module){
        String url = baseUrlMap.get(module);
        return url == null ? "" : url;
    }


    /**
     * Returns "" when init has recorded no retry URL for the module. That is the case in DEV,
     * DEBUG and BETA, and also when the config's retryUrl was empty.
     */
    public static String getRetryBaseUrl(String module){
        String url = baseRetryUrlMap.get(module);
        return url == null ? "" : url;
    }

    /**
     * Unlike the two getters above, this returns null for a module without a monitor name, so
     * callers must handle null.
     */
    public static String getMonitorModule(String module){
        return monitorModuleMap.get(module);
    }

    /**
     * Applies server-supplied URL overrides for the current environment. A null or empty list, or
     * the DEV environment, leaves every map untouched. Overrides accumulate over repeated calls,
     * because no default is ever restored.
     */
    public static void init(List<SDKConfig.UrlHostConfig> urlConfigs){
        if(urlConfigs == null || urlConfigs.size() <= 0){
            return;
        }
        OneMTSDKHttpEnvironment httpEnvironment = IxriZaCore.getHttpEnvironment();
        if(httpEnvironment == OneMTSDKHttpEnvironment.DEV){
            return;
        }
        boolean isLoggerNeedUpdate = false;
        for (SDKConfig.UrlHostConfig config : urlConfigs){
            // Entries that are null or have no name are skipped, and so is any name not already in
            // baseUrlMap, so server config cannot add new module keys.
            if(config == null || TextUtils.isEmpty(config.name)){
                continue;
            }
            if(baseUrlMap.containsKey(config.name)){
                // For example, in DEBUG a config named "logReport" with a non-empty debugUrl
                // replaces that entry, stores the same URL in LogConfig.URL_DEBUG, and marks the
                // logger for a rebuild. If debugUrl is empty, the default stays and nothing else
                // happens for that entry.
                if(httpEnvironment == OneMTSDKHttpEnvironment.DEBUG){
                    if(TextUtils.isEmpty(config.debugUrl)){
                        continue;
                    }
                    baseUrlMap.put(config.name, config.debugUrl);
                    if(TextUtils.equals(config.name, LOG_REPORT)){
                        LogConfig.URL_DEBUG = config.debugUrl;
                        isLoggerNeedUpdate = true;
                    }
                }else if(httpEnvironment == OneMTSDKHttpEnvironment.BETA){
                    // BETA works the same way as DEBUG but reads betaUrl and writes
                    // LogConfig.URL_BETA.
                    if(TextUtils.isEmpty(config.betaUrl)){
                        continue;
                    }
                    baseUrlMap.put(config.name, config.betaUrl);
                    if(TextUtils.equals(config.name, LOG_REPORT)){
                        LogConfig.URL_BETA = config.betaUrl;
                        isLoggerNeedUpdate = true;
                    }
                }else{
                    // In release-type environments, url and retryUrl are handled independently, so
                    // a config with only retryUrl still records a retry base while keeping the
                    // default primary URL.
                    if(!TextUtils.isEmpty(config.url)){
                        baseUrlMap.put(config.name, config.url);
                        if(TextUtils.equals(config.name, LOG_REPORT)){
                            LogConfig.URL_RELEASE = config.url;
                            isLoggerNeedUpdate = true;
                        }
                    }
                    if(!TextUtils.isEmpty(config.retryUrl)){
                        baseRetryUrlMap.put(config.name, config.retryUrl);
                    }
                }
            }
        }

        // The logger is rebuilt once, after the whole list has been applied, rather than once per
        // LOG_REPORT entry. The other logger settings come from a new LoggerConfig. The interval
        // is multiplied by the long 1000L to give milliseconds, for example 30 becomes 30000.
        if(isLoggerNeedUpdate){
            LoggerConfig loggerConfig = new LoggerConfig();
            IxriZaLogger.updateLogConfig(new LogConfig.Builder().errorEnable(loggerConfig.isErrorEnable())
                    .infoEnable(loggerConfig.isInfoEnable())
                    .pushThresholdCount(loggerConfig.getLoggerSize())
                    .pushIntervalMs(loggerConfig.getLoggerInterval() * 1000L)
                    .create());
        }
    }

    public static String getAvatarPrefixUrl() {
        ServerConfig serverConfig = ServerConfigManager.getInstance().getServerConfig();
        String avatarPrefixUrl = serverConfig == null ? "" : serverConfig.getAvatarPrefix();
        if (TextUtils.isEmpty(avatarPrefixUrl)) {
            avatarPrefixUrl = SdkHttpUrlManager.getBaseUrl(SdkHttpUrlManager.AVATAR_PREFIX);
        }
        if (avatarPrefixUrl != null) {
            return avatarPrefixUrl.endsWith("/") ? avatarPrefixUrl : avatarPrefixUrl + "/";
        } else {
            return "";
        }
    }

}
