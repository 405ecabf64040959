/*
 * Loads the SDK's JSON configuration once and answers questions about it and about which module
 * init routes to run. init reads the file, parses it with Gson into the static SDK_CONFIG, rejects
 * a null result or one with no modules list, and may prune "google" from the login types. A static
 * initializer fills three tables: module name to init route, the module names that are initialized
 * automatically, and the consent-sensitive modules with their routes. The two route-list methods
 * combine the config's declared modules with these tables. Most readers treat a missing config as
 * a default, but the route lists and isCmpIntegrated read SDK_CONFIG directly and need init to
 * have run first.
 */
package com.ixriza.sdk.core.config;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.ixriza.sdk.component.logger.IxriZaLogger;
import com.ixriza.sdk.component.util.ExtensionsKt;
import com.ixriza.sdk.component.util.LogUtil;
import com.ixriza.sdk.core.IxriZaCore;
import com.ixriza.sdk.core.util.GoogleServiceUtil;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Description: 管理SDK的基础信息和配置
 **/
public class SDKConfigManager {

    /**
     * 配置文件内容
     */
    private static SDKConfig SDK_CONFIG;

    /**
     * 模块和初始化路由切面的映射关系
     */
    private static HashMap<String, String> MODULES_INIT_ROUTER_PATH_MAPPING = new HashMap<>(30, 1);
    /**
     * CMP敏感模块
     */
    private static Map<String, String> MODULES_CMP_SENSITIVE = new HashMap<>(10, 1);
    /**
     * IxriZa SDK自动初始化模块
     */
    private static List<String> MODULES_AUTO_INIT;

    static {

        // The auto-init list holds only module names. getAutoInitRouteList still looks each one up
        // in the route mapping, so a name added here without a mapping entry yields no route.
        MODULES_AUTO_INIT = new ArrayList<>();

        //Push基础组件
        MODULES_INIT_ROUTER_PATH_MAPPING.put(Modules.PUSH_BASE, "/omt_sdk_push_base/init");

        //Push Firebase
        MODULES_INIT_ROUTER_PATH_MAPPING.put(Modules.PUSH_FIREBASE, "/omt_sdk_push_firebase/init");

        //Push JPush
        MODULES_INIT_ROUTER_PATH_MAPPING.put(Modules.PUSH_JIGUANG, "/omt_sdk_push_jiguang/init");

        //Push Huawei
        MODULES_INIT_ROUTER_PATH_MAPPING.put(Modules.PUSH_HUAWEI, "/omt_sdk_push_huawei/init");

        //Push Local
        MODULES_INIT_ROUTER_PATH_MAPPING.put(Modules.PUSH_LOCAL, "/omt_sdk_push_local/init");

        //上报基础组件
        MODULES_INIT_ROUTER_PATH_MAPPING.put(Modules.REPORT_BASE, "/omt_sdk_report_base/init");

        //AdReport上报
        MODULES_INIT_ROUTER_PATH_MAPPING.put(Modules.REPORT_ADREPORT, "/omt_sdk_report_adreport/init");
        //CTK上报
        MODULES_INIT_ROUTER_PATH_MAPPING.put(Modules.REPORT_CTK, "/omt_sdk_report_ctk/init");
        //FireBase上报
        MODULES_INIT_ROUTER_PATH_MAPPING.put(Modules.REPORT_FIREBASE, "/omt_sdk_report_firebase/init");
        //Facebook上报
        MODULES_INIT_ROUTER_PATH_MAPPING.put(Modules.REPORT_FACEBOOK, "/omt_sdk_report_facebook/init");
        //Adjust上报
        MODULES_INIT_ROUTER_PATH_MAPPING.put(Modules.REPORT_ADJUST, "/omt_sdk_report_adjust/init");
        //TouTiao上报
        MODULES_INIT_ROUTER_PATH_MAPPING.put(Modules.REPORT_TOUTIAO, "/omt_sdk_report_toutiao/init");

        //SDK基础上报组件、CTK上报组件、AdReport上报组件都需要自动初始化
        MODULES_AUTO_INIT.add(Modules.REPORT_BASE);
        // CTK and AdReport are auto-initialized together with the base report module. Routes come
        // out in the order the config lists its modules, not the order they are added here.
        MODULES_AUTO_INIT.add(Modules.REPORT_CTK);
        MODULES_AUTO_INIT.add(Modules.REPORT_ADREPORT);

        //FireBase上报
        MODULES_CMP_SENSITIVE.put(Modules.REPORT_FIREBASE, "/omt_sdk_report_firebase/init");
        //Facebook上报
        MODULES_CMP_SENSITIVE.put(Modules.REPORT_FACEBOOK, "/omt_sdk_report_facebook/init");

        //社交分享
        MODULES_INIT_ROUTER_PATH_MAPPING.put(Modules.SOCIAL, "/omt_sdk_social/init");

        //社交分享需要自动初始化
        MODULES_AUTO_INIT.add(Modules.SOCIAL);

        //账号基础组件
        MODULES_INIT_ROUTER_PATH_MAPPING.put(Modules.ACCOUNT_BASE, "/omt_sdk_account_base/init");
        //账号组件:邮箱
        MODULES_INIT_ROUTER_PATH_MAPPING.put(Modules.ACCOUNT_EMAIL, "/omt_sdk_account_email/init");
        //账号组件:Google账号
        MODULES_INIT_ROUTER_PATH_MAPPING.put(Modules.ACCOUNT_GOOGLE, "/omt_sdk_account_google/init");
        //账号组件:Facebook账号
        MODULES_INIT_ROUTER_PATH_MAPPING.put(Modules.ACCOUNT_FACEBOOK, "/omt_sdk_account_facebook/init");
        //账号组件:微信账号
        MODULES_INIT_ROUTER_PATH_MAPPING.put(Modules.ACCOUNT_WECHAT, "/omt_sdk_account_wechat/init");
        //账号组件:QQ账号
        MODULES_INIT_ROUTER_PATH_MAPPING.put(Modules.ACCOUNT_QQ, "/omt_sdk_account_qq/init");
        //账号组件:Huawei账号
        MODULES_INIT_ROUTER_PATH_MAPPING.put(Modules.ACCOUNT_HUAWEI, "/omt_sdk_account_huawei/init");
        //账号组件:Twitter账号
        MODULES_INIT_ROUTER_PATH_MAPPING.put(Modules.ACCOUNT_TWITTER, "/omt_sdk_account_twitter/init");
        //账号组件:引き継ぎ
        MODULES_INIT_ROUTER_PATH_MAPPING.put(Modules.ACCOUNT_HIKITSUGI, "/omt_sdk_account_hikitsugi/init");
        //账号组件:手机
        MODULES_INIT_ROUTER_PATH_MAPPING.put(Modules.ACCOUNT_MOBILE, "/omt_sdk_account_mobile/init");

        // The account base module is auto-initialized along with the email and mobile account
        // modules below.
        MODULES_AUTO_INIT.add(Modules.ACCOUNT_BASE);
        //账号邮箱组件需要自动初始化
        MODULES_AUTO_INIT.add(Modules.ACCOUNT_EMAIL);
        //手机验证码组件，需要自动初始化
        MODULES_AUTO_INIT.add(Modules.ACCOUNT_MOBILE);

        //支付宝支付组件
        MODULES_INIT_ROUTER_PATH_MAPPING.put(Modules.PAY_ALI, "/omt_sdk_pay_ali/init");

        //微信支付组件
        MODULES_INIT_ROUTER_PATH_MAPPING.put(Modules.PAY_WECHAT, "/omt_sdk_pay_wechat/init");

        // 网络分析组件
        MODULES_INIT_ROUTER_PATH_MAPPING.put(Modules.NETWORK_ANALYTICS, "/omt_sdk_network_analytics/init");
        // 网络分析组件需要自动初始化
        MODULES_AUTO_INIT.add(Modules.NETWORK_ANALYTICS);

        //广告platform：Admob
        MODULES_INIT_ROUTER_PATH_MAPPING.put(Modules.ADVERT_PLATFORM_ADMOB, "/omt_sdk_advert_platform_admob/init");
        //广告platform：Huawei
        MODULES_INIT_ROUTER_PATH_MAPPING.put(Modules.ADVERT_PLATFORM_HUAWEI, "/omt_sdk_advert_platform_huawei/init");

        //广告Mediation：Vungle
        MODULES_INIT_ROUTER_PATH_MAPPING.put(Modules.ADVERT_VUNGLE, "/omt_sdk_advert_vungle/init");
        //广告Mediation：Facebook
        MODULES_INIT_ROUTER_PATH_MAPPING.put(Modules.ADVERT_FACEBOOK, "/omt_sdk_advert_facebook/init");
        //广告Mediation：Unity
        MODULES_INIT_ROUTER_PATH_MAPPING.put(Modules.ADVERT_UNITY, "/omt_sdk_advert_unity/init");
        //广告Mediation：Ironsource
        MODULES_INIT_ROUTER_PATH_MAPPING.put(Modules.ADVERT_IRONSOURCE, "/omt_sdk_advert_ironsource/init");
        //广告Mediation：Applovin
        MODULES_INIT_ROUTER_PATH_MAPPING.put(Modules.ADVERT_APPLOVIN, "/omt_sdk_advert_applovin/init");

        //广告Platform：Admob
        MODULES_CMP_SENSITIVE.put(Modules.ADVERT_PLATFORM_ADMOB, "/omt_sdk_advert_platform_admob/init");
        //广告Platform：Huawei
        MODULES_CMP_SENSITIVE.put(Modules.ADVERT_PLATFORM_HUAWEI, "/omt_sdk_advert_platform_huawei/init");
        //广告Mediation：Vungle
        MODULES_CMP_SENSITIVE.put(Modules.ADVERT_VUNGLE, "/omt_sdk_advert_vungle/init");
        //广告Mediation：Facebook
        MODULES_CMP_SENSITIVE.put(Modules.ADVERT_FACEBOOK, "/omt_sdk_advert_facebook/init");
        //广告Mediation：Unity
        MODULES_CMP_SENSITIVE.put(Modules.ADVERT_UNITY, "/omt_sdk_advert_unity/init");
        //广告Mediation：Ironsource
        MODULES_CMP_SENSITIVE.put(Modules.ADVERT_IRONSOURCE, "/omt_sdk_advert_ironsource/init");
        //广告Mediation：Applovin
        MODULES_CMP_SENSITIVE.put(Modules.ADVERT_APPLOVIN, "/omt_sdk_advert_applovin/init");

        //评分组件：Google
        MODULES_INIT_ROUTER_PATH_MAPPING.put(Modules.REVIEW_GOOGLE, "/omt_sdk_reviews_google/init");
        //评分组件:Huawei
        MODULES_INIT_ROUTER_PATH_MAPPING.put(Modules.REVIEW_HUAWEI, "/omt_sdk_reviews_huawei/init");
    }

    /**
     * Builds the ordered, duplicate-free routes for declared modules that are also in the
     * auto-init list. For example, modules ["reportBase","payAli","social"] give
     * ["/omt_sdk_core/init","/omt_sdk_report_base/init","/omt_sdk_social/init"]. payAli has a
     * route but is not auto-init, so it is dropped.
     */
    public static List<String> getAutoInitRouteList() {
        // Requires init to have run, since SDK_CONFIG is dereferenced here without a null check.
        List<String> moduleList = SDK_CONFIG.modules;
        if (null == moduleList || moduleList.size() == 0) {
            // A null or empty modules list returns an empty list, without even the core route.
            return new ArrayList<>();
        }

        List<String> routeList = new ArrayList<>();
        //首先加入核心的初始化路由
        routeList.add("/omt_sdk_core/init");

        //遍历当前所有的子模块，判断是否需要自动初始化
        for (String moduleName : moduleList) {
            // Blank names are skipped, as are names not in the auto-init list. An unknown module
            // name is ignored rather than reported.
            if (!TextUtils.isEmpty(moduleName) && MODULES_AUTO_INIT.contains(moduleName)) {
                //配置文件声明中的模块需要自动初始化
                String routePath = MODULES_INIT_ROUTER_PATH_MAPPING.get(moduleName);
                // The contains check stops a route from being added twice when the config lists
                // the same module twice.
                if (!TextUtils.isEmpty(routePath) && !routeList.contains(routePath)) {
                    routeList.add(routePath);
                }
            }
        }
        return routeList;
    }

    /**
     * @return 游戏渠道
     */
    public static String getChannel() {
        // The lambda resolves the channel and never returns blank itself. Whatever
        // tryCatchWithReturn yields, including the null given as its second argument, is
        // normalized to "unknown" on the last line.
        String channel = ExtensionsKt.tryCatchWithReturn(() -> {
            SDKConfig sdkConfig = getSDKConfig();
            String channelName = "unknown";
            if (sdkConfig != null && sdkConfig.appInfo != null) {
                SDKConfig.AppInfoConfig appInfoConfig = sdkConfig.appInfo;
                channelName = appInfoConfig.channel;
                String publisher = appInfoConfig.publisher;
                // The manifest is consulted only when the config's channel is blank and the
                // publisher is exactly "3". Otherwise a blank channel falls through to "unknown".
                if (TextUtils.isEmpty(channelName) && "3".equals(publisher)) {
                    try {
                        // Reads the meta-data bundle of the game activity's own package. This
                        // needs IxriZaCore to already hold a game activity.
                        PackageInfo packageInfo = IxriZaCore.getGameActivity().getPackageManager().getPackageInfo(
                                IxriZaCore.getGameActivity().getPackageName(), PackageManager.GET_META_DATA);
                        Bundle data = packageInfo.applicationInfo.metaData;
                        channelName = data.getString("CHANNEL");
                    } catch (PackageManager.NameNotFoundException e) {
                        // If the package is not found, channelName stays blank and becomes
                        // "unknown" below.
                        e.printStackTrace();
                    }
                }
            }

            return !TextUtils.isEmpty(channelName) ? channelName : "unknown";
        }, null);
        return TextUtils.isEmpty(channel) ? "unknown" : channel;
    }

    /**
     * Returns the consent-sensitive route values as a view backed by the static map. Its order
     * follows HashMap iteration, not insertion.
     */
    public static Collection<String> getCmpSensitiveRoutes() {
        return MODULES_CMP_SENSITIVE.values();
    }


    /**
     * @return 当前项目中集成的模块的初始化路由切面集合
     */
    public static ArrayList<String> getCurrentModulesInitRouterPathList() {
        // Like getAutoInitRouteList, but it includes every declared module that has a route, not
        // only auto-init ones. The same modules ["reportBase","payAli","social"] give the core,
        // report base, pay ali and social routes. A name with no mapping entry, such as payH5, is
        // skipped. This method also reads SDK_CONFIG without a null check.
        List<String> moduleList = SDK_CONFIG.modules;
        if (null == moduleList || moduleList.size() == 0) {
            return new ArrayList<>();
        }

        ArrayList<String> routeList = new ArrayList<>();
        //首先加入核心的初始化路由
        routeList.add("/omt_sdk_core/init");

        for (String moduleName : moduleList) {
            if (!TextUtils.isEmpty(moduleName) && MODULES_INIT_ROUTER_PATH_MAPPING.containsKey(moduleName)) {
                String routePath = MODULES_INIT_ROUTER_PATH_MAPPING.get(moduleName);
                // A route already in the list is not added again, so duplicate module names
                // produce a single entry.
                if (!TextUtils.isEmpty(routePath) && !routeList.contains(routePath)) {
                    routeList.add(routePath);
                }
            }
        }
        return routeList;
    }


    /**
     * Returns "" when the config or its h5Config section is absent; otherwise the lookup is
     * delegated to the config object.
     */
    public static String getOgsColor(String columnName) {
        SDKConfig sdkConfig = getSDKConfig();
        if (null == sdkConfig || null == sdkConfig.h5Config) {
            return "";
        }

        return sdkConfig.getOgsColor(columnName);
    }



    /**
     * 获取SDK配置
     *
     * @return SDK配置
     */
    public static SDKConfig getSDKConfig() {
        return SDK_CONFIG;
    }

    /**
     * 检查是否引入idcard-auth模块
     *
     * @return true: 已经引入  false: 没有引入
     */
    public static boolean hasAuthCNIntegrated() {
        // Null-safe: false before init or when the config lacks the "idcard-auth" dependency.
        return getSDKConfig() != null && getSDKConfig().hasIxrizaDependency("idcard-auth");
    }

    /**
     * 初始化
     *
     * @param context 上下文
     * @return SDK配置
     */
    public static SDKConfig init(Context context) {
        // Any exception from reading or parsing is turned into a RuntimeException telling where
        // the config file should be placed. Nothing is returned in that case.
        try {
            String configData = ConfigFileReader.read(context);
            Gson gson = new Gson();
            SDK_CONFIG = gson.fromJson(configData, SDKConfig.class);
        } catch (Exception e) {
            // The reporting is wrapped in its own try so that a failing logger cannot hide the
            // RuntimeException thrown next.
            try {
                Map<String, String> errorInfo = new HashMap<>();
                errorInfo.put("where", "SDKConfigManager|init");
                errorInfo.put("what", "解析配置文件失败");
                errorInfo.put("exception", Log.getStackTraceString(e));
                IxriZaLogger.logInfo(
                        "common",
                        "sdkConfig",
                        errorInfo
                );
            } catch (Throwable p) {
                LogUtil.e(Log.getStackTraceString(p));
            }
            throw new RuntimeException(
                    "加载配置文件失败,请将配置文件onemt-sdk-config.json放在主模块目录下或" +
                            "将配置文件onemt-sdk-config.json放在项目根目录下，并检查配置文件是否正确。"
            );
        }
        // The parse can succeed and still be unusable, for example a null result from empty input
        // or JSON without a modules node. Both are rejected here, because the route-list methods
        // depend on modules.
        if (SDK_CONFIG == null || SDK_CONFIG.modules == null) {
            try {
                Map<String, String> errorInfo = new HashMap<>();
                errorInfo.put("where", "SDKConfigManager|init");
                errorInfo.put("what", "配置文件内容异常，解析为空或没有modules节点");
                IxriZaLogger.logInfo(
                        "common",
                        "sdkConfig",
                        errorInfo
                );
            } catch (Throwable p) {
                LogUtil.e(Log.getStackTraceString(p));
            }
            throw new IllegalArgumentException("初始化SDK失败，请检查onemt-sdk-config.json配置文件的内容是否正确");
        }

        try {
            // Only when the config asks for a Google check and has a login-type list. If Play
            // Services is unavailable, "google" is removed from that list in the stored config, so
            // isSupported("google") later returns false.
            if (SDK_CONFIG.google != null && SDK_CONFIG.google.checkGoogleAvailable && SDK_CONFIG.ucLoginType != null) {
                boolean isGPSAvailable = GoogleServiceUtil.isGooglePlayServicesAvailable(context);
                if (!isGPSAvailable) {
                    SDK_CONFIG.ucLoginType.remove("google");
                }
            }
        } catch (Throwable e) {
            // Errors in the Google check are logged and swallowed, so init still returns the
            // parsed config.
            LogUtil.e(Log.getStackTraceString(e));
        }
        return SDK_CONFIG;
    }

    /**
     * Returns false when the Terms section is absent, else its Cmp flag. It reads SDK_CONFIG
     * directly, so it must be called after init.
     */
    public static boolean isCmpIntegrated() {
        if (SDK_CONFIG.Terms == null) {
            return false;
        }
        return SDK_CONFIG.Terms.Cmp;
    }

    /**
     * A module counts as consent-sensitive only when a usercentrics section with a non-empty
     * settingsId exists. Without one, every module, including the ad and Firebase/Facebook report
     * modules, returns false.
     */
    private static boolean isCmpSensitive(String moduleName) {
        SDKConfig.CmpConfig cmpConfig = SDK_CONFIG.usercentrics;
        if (null != cmpConfig && !TextUtils.isEmpty(cmpConfig.settingsId)) {
            return MODULES_CMP_SENSITIVE.containsKey(moduleName);
        }
        return false;
    }


    /**
     * @return 查询是否配置帐号详情：true（显示帐号详情）、false（不显示帐号详情）
     */
    public static boolean isShowAccountInfo() {
        SDKConfig sdkConfig = SDKConfigManager.getSDKConfig();
        // Null-safe: false when the config or its ucConfig section is missing, otherwise the
        // personalInfo flag.
        return sdkConfig != null && sdkConfig.ucConfig != null && sdkConfig.ucConfig.personalInfo;
    }

    /**
     * ucLoginType 参考UcLoginType
     * 根据支持类型判断是否支持
     */
    public static boolean isSupported(String ucLoginType) {
        // Blank input, a missing config, or an empty login-type list all give false. Otherwise
        // this is an exact, case-sensitive match against the configured list, as pruned by init.
        if (TextUtils.isEmpty(ucLoginType)) {
            return false;
        }
        SDKConfig sdkConfig = SDKConfigManager.getSDKConfig();
        if (sdkConfig == null || sdkConfig.ucLoginType == null || sdkConfig.ucLoginType.size() <= 0) {
            return false;
        }
        return sdkConfig.ucLoginType.contains(ucLoginType);
    }

    /**
     * OneMTSDK内部模块名称，用于内部判断和代码初始化之用
     */
    public static class Modules {

        /**
         * These values must match the strings in the config's modules list exactly, since both
         * route-list methods compare them with equals through the map and list lookups. PAY_H5 has
         * no route mapping, so the route lists ignore it.
         */
        public static final String PUSH_BASE = "pushBase";
        public static final String PUSH_FIREBASE = "pushFirebase";
        public static final String PUSH_JIGUANG = "pushJiguang";
        public static final String PUSH_HUAWEI = "pushHuawei";
        public static final String PUSH_LOCAL = "pushLocal";

        public static final String REPORT_BASE = "reportBase";
        public static final String REPORT_ADREPORT = "reportAdreport";
        public static final String REPORT_CTK = "reportCtk";
        public static final String REPORT_FIREBASE = "reportFirebase";
        public static final String REPORT_FACEBOOK = "reportFacebook";
        public static final String REPORT_ADJUST = "reportAdjust";
        public static final String REPORT_TOUTIAO = "reportToutiao";

        public static final String SOCIAL = "social";

        public static final String ACCOUNT_BASE = "accountBase";
        public static final String ACCOUNT_EMAIL = "accountEmail";
        public static final String ACCOUNT_GOOGLE = "accountGoogle";
        public static final String ACCOUNT_FACEBOOK = "accountFacebook";
        public static final String ACCOUNT_WECHAT = "accountWechat";
        public static final String ACCOUNT_QQ = "accountQQ";
        public static final String ACCOUNT_HUAWEI = "accountHuawei";
        public static final String ACCOUNT_TWITTER = "accountTwitter";
        public static final String ACCOUNT_HIKITSUGI = "accountHikitsugi";
        public static final String ACCOUNT_MOBILE = "accountMobile";

        public static final String PAY_ALI = "payAli";
        public static final String PAY_WECHAT = "payWechat";

        public static final String PAY_H5 = "payH5";

        public static final String NETWORK_ANALYTICS = "networkAnalytics";

        public static final String ADVERT_PLATFORM_ADMOB = "advertPlatformAdmob";
        public static final String ADVERT_PLATFORM_HUAWEI = "advertPlatformHuawei";
        public static final String ADVERT_VUNGLE = "advertMediationVungle";
        public static final String ADVERT_FACEBOOK = "advertMediationFacebook";
        public static final String ADVERT_UNITY = "advertMediationUnity";
        public static final String ADVERT_IRONSOURCE = "advertMediationIronsource";
        public static final String ADVERT_APPLOVIN = "advertMediationApplovin";

        public static final String REVIEW_GOOGLE = "reviewGoogle";
        public static final String REVIEW_HUAWEI = "reviewHuawei";
    }


    /**
     * 登录支持类型
     */
    public static class UcLoginType {
        /**
         * These are compared against the config's ucLoginType list by isSupported. GOOGLE equals
         * the literal that init removes when Play Services is unavailable.
         */
        public static final String EMAIL = "email";

        public static final String HIKITSUGI = "hikitsugi";

        public static final String TWITTER = "twitter";

        public static final String FACEBOOK = "facebook";

        public static final String WECHAT = "wechat";

        public static final String QQ = "qq";

        public static final String HUAWEI = "huawei";

        public static final String GOOGLE = "google";

        public static final String INSTAGRAM = "instagram";

        public static final String MOBILE = "mobile";

        public static final String GAMECENTER = "gamecenter";
    }
}
