/*
 * Adapts the SDK's IReportInstance reporting interface onto the CTKLibrary singleton. Each report
 * method builds a parameter map from IxriZaCore, AccountProvider or identifier state and forwards
 * it to CTKLibrary. Exceptions are caught and written to LogUtil, so a report never throws to its
 * caller. Interface methods with empty bodies send nothing through this channel. initCtk sets up
 * the library: it picks the environment and host from the SDK config, pushes language and version
 * values, and then calls initCTK.
 */
package com.ixriza.sdk.report.ctk;

import android.app.Application;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.ixriza.ctk.CTKLibrary;
import com.ixriza.ctk.listener.AdvertisingStrategyListener;
import com.ixriza.ctk.model.AdvertisingStrategyModel;
import com.ixriza.sdk.callback.report.OnAdvertisingStrategyListener;
import com.ixriza.sdk.callback.report.bean.IxriZaDataPlatform;
import com.ixriza.sdk.component.daemon.IxriZaDaemonUtil;
import com.ixriza.sdk.component.util.DateTimeUtil;
import com.ixriza.sdk.component.util.DeviceUtil;
import com.ixriza.sdk.component.util.LogUtil;
import com.ixriza.sdk.core.IxriZaCore;
import com.ixriza.sdk.core.config.SDKConfig;
import com.ixriza.sdk.core.http.OneMTSDKHttpEnvironment;
import com.ixriza.sdk.core.provider.AccountProvider;
import com.ixriza.sdk.core.util.GsonUtil;
import com.ixriza.sdk.core.util.ThreadPool;
import com.ixriza.sdk.identifier.IxriZaIdentifier;
import com.ixriza.sdk.report.base.IReportChannelDeviceInfoInstance;
import com.ixriza.sdk.report.base.IReportInstance;
import com.ixriza.sdk.report.base.ReportBaseInfoUtils;
import com.ixriza.sdk.report.base.ReportChannelDeviceInfoManager;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public class CtkReportInstance implements IReportInstance {
    /**
     * Public and volatile; volatile makes sure a thread that reads it non-null sees a fully
     * constructed object.
     */
    public static volatile CtkReportInstance instance;

    /**
     * Double-checked locking: the unlocked check avoids synchronizing once the instance exists,
     * and the second check inside the lock stops two racing threads from each creating one.
     */
    public static CtkReportInstance getInstance() {
        if (instance == null) {
            synchronized (CtkReportInstance.class) {
                if (instance == null)
                    instance = new CtkReportInstance();
            }
        }
        return instance;
    }

    @Override
    public IxriZaDataPlatform getPlatformName() {
        return IxriZaDataPlatform.IXRIZA;
    }

    /**
     * Sends the activation with the HMS version, then an Install event, and then starts a
     * background thread that reports a Gainadid event with the device identifiers.
     */
    @Override
    public void reportActivate() {
        Map<String, Object> map = new HashMap<>();
        try {
            map.put("hmsversion", DeviceUtil.getHmsVersion(IxriZaCore.getApplicationContext()));
            CTKLibrary.getInstance().reportActivate(map);
            reportSdkReport("l_sdk_reportevent", "Install");
            // The identifier lookups run on a separate named thread, so this method returns
            // without waiting for them; exceptions inside run() are not covered by the catch
            // below.
            ThreadPool.newNamedThread("ctk-Gainadid", new Runnable() {
                @Override
                public void run() {
                    // This inner map uses the same tablename and eventname keys that the
                    // two-argument reportSdkReport builds, plus the sdid, its source and the adid.
                    Map<String, Object> map = new HashMap<>(16);
                    map.put("sdid", IxriZaIdentifier.getInstance(IxriZaCore.getApplicationContext()).getSdId());
                    map.put("sdidsource", IxriZaIdentifier.getInstance(IxriZaCore.getApplicationContext()).getSdidSource());
                    map.put("adid", IxriZaIdentifier.getInstance(IxriZaCore.getApplicationContext()).getRealTimeAdId());
                    map.put("tablename", "l_sdk_reportevent");
                    map.put("eventname","Gainadid");
                    CtkReportInstance.this.reportSdkReport(map);
                }
            }).start();
        } catch (Throwable e) {
            LogUtil.e(Log.getStackTraceString(e));
        }

    }

    @Override
    public void reportPvp() {
    }

    @Override
    public void reportAlliance() {
    }

    @Override
    public void reportShare() {
    }

    @Override
    public void reportRegister() {
    }

    @Override
    public void reportLevelUp(String level) {
    }

    @Override
    public void reportPay(String productItemId) {
    }

    @Override
    public void reportRetentions(int days) {
    }

    @Override
    public void reportOnline() {
        // The current game version is re-applied before each online report; a failure here is
        // ignored so the online report below is still attempted.
        try {
            CTKLibrary.getInstance().setGameVersion(IxriZaCore.getGameVersion());
        } catch (Exception e) {
            // ignore
        }
        try {
            Map<String, Object> map = new HashMap<>();
            map.put("userid", AccountProvider.getUserId());
            map.put("serverid", IxriZaCore.getGameServerId());
            map.put("gameuserid", IxriZaCore.getGamePlayerId());
            map.put("hmsversion", DeviceUtil.getHmsVersion(IxriZaCore.getApplicationContext()));
            CTKLibrary.getInstance().reportOnline(map);
        } catch (Throwable e) {
            LogUtil.e(Log.getStackTraceString(e));
        }
    }

    @Override
    public void reportCancelPay() {
    }

    @Override
    public void reportConsumerGold() {
    }

    @Override
    public void reportPurchase(String productId, String orderId, Map<String, Object> extra) {
    }

    @Override
    public void reportEnterGiftBagStore() {
    }


    @Override
    public void reportEnterGameStore() {
    }

    @Override
    public void reportEnterGameStore(Map<String, Object> map) {

    }

    @Override
    public void reportAddToCart() {
        reportSdkReport("l_sdk_reportevent", "AddtoCart");
    }

    @Override
    public void reportStartCheckOut() {
    }

    @Override
    public void reportGetGift() {
    }

    @Override
    public void reportJoinGroup() {
    }

    @Override
    public void reportRoleGender(int gender) {
        // Only 1 and 2 map to events; any other gender value reports nothing.
        if (gender == 1) {
            reportSdkReport("l_sdk_reportevent", "MaleFirstOnline");
        } else if (gender == 2) {
            reportSdkReport("l_sdk_reportevent", "FemaleFirstOnline");
        }
    }

    @Override
    public void reportRoleGenderRetention(int gender, int day) {
        // ReportBaseInfoUtils chooses the event name from the gender and day; an empty name means
        // that pair has no event, and nothing is sent.
        String eventName = ReportBaseInfoUtils.roleGenderRetentionEventName(gender, day);
        if (!TextUtils.isEmpty(eventName)) {
            reportSdkReport("l_sdk_reportevent", eventName);
        }
    }

    /**
     * Wraps the table and event names into the same map shape the one-argument overload forwards
     * unchanged.
     */
    @Override
    public void reportSdkReport(String tableName, String eventName) {
        try {
            Map<String, Object> param = new HashMap<>();
            param.put("tablename", tableName);
            param.put("eventname", eventName);
            CTKLibrary.getInstance().reportSdkReport(param);
        } catch (Throwable e) {
            LogUtil.e(Log.getStackTraceString(e));
        }
    }

    @Override
    public void reportSdkReport(Map<String, Object> param) {
        try {
            CTKLibrary.getInstance().reportSdkReport(param);
        } catch (Throwable e) {
            LogUtil.e(Log.getStackTraceString(e));
        }
    }

    @Override
    public void fetchAdStrategy(Map<String, Object> map, final OnAdvertisingStrategyListener callback) {
        try {
            CTKLibrary.getInstance().fetchAdStrategy(map, new AdvertisingStrategyListener() {
                @Override
                public void advertisingStrategy(AdvertisingStrategyModel model) {
                    if (callback != null) {
                        // A flag of 1 becomes true and any other value false; the strategy item is
                        // passed through as it is.
                        callback.onAdvertisingStrategy(model.isSuccess(), model.getFlag() == 1, model.getItem());
                    }
                }
            });
        } catch (Exception e) {
            LogUtil.e(Log.getStackTraceString(e));
        }

    }

    @Override
    public void getAdvertisingStrategy(Map<String, Object> map, final OnAdvertisingStrategyListener callback) {
        try {
            CTKLibrary.getInstance().getAdvertisingStrategy(map, new AdvertisingStrategyListener() {
                @Override
                public void advertisingStrategy(AdvertisingStrategyModel model) {
                    if (callback != null) {
                        // Unlike fetchAdStrategy, this always passes null as the item, so callers
                        // only get the success and flag values.
                        callback.onAdvertisingStrategy(model.isSuccess(), model.getFlag() == 1, null);
                    }
                }
            });
        } catch (Exception e) {
            LogUtil.e(Log.getStackTraceString(e));
        }

    }

    @Override
    public void reportError(String where, String what) {
        try {
            Map<String, Object> map = new HashMap<>();
            // The where argument is sent under eventName and what under message.
            map.put("eventName", where);
            map.put("message", what);
            CTKLibrary.getInstance().logError(map);
        } catch (Exception e) {
            LogUtil.e(Log.getStackTraceString(e));
        }
    }

    @Override
    public void reportEvent(String eventName, Map<String, String> map) {
        Map<String, Object> reportParams = new HashMap<>();
        try {
            // The string values are copied into an Object-valued map because logEvent takes
            // Map<String, Object>; a null map sends an empty parameter set.
            if (map != null) {
                reportParams.putAll(map);
            }
            CTKLibrary.getInstance().logEvent(eventName, reportParams);
        } catch (Exception e) {
            LogUtil.e(Log.getStackTraceString(e));
        }
    }

    @Override
    public void reportClientEvent(String eventName, Map<String, Object> params) {
        try {
            CTKLibrary.getInstance().reportClient(eventName, params);
        } catch (Exception e) {
            LogUtil.e(Log.getStackTraceString(e));
        }
    }

    @Override
    public void reportCustomEvent(String eventName, Bundle bundle) {
        try {
            Map<String, Object> customParams = new HashMap<>(16);
            Map<String, Object> reportParams = new HashMap<>(3);
            // Null-valued bundle entries are dropped, and the remaining ones are serialized by
            // GsonUtil into a single eventargs string; a null or empty bundle still sends
            // eventargs built from an empty map.
            if (bundle != null && bundle.size() > 0) {
                for (String key : bundle.keySet()) {
                    Object value = bundle.get(key);
                    if (value != null) {
                        customParams.put(key, value);
                    }
                }
            }
            reportParams.put("eventargs", GsonUtil.toJsonStr(customParams));
            reportParams.put("tablename", "l_sdk_reportevent");
            reportParams.put("eventname", eventName);
            CTKLibrary.getInstance().reportSdkReport(reportParams);
        } catch (Exception e) {
            LogUtil.e(Log.getStackTraceString(e));
        }
    }

    @Override
    public void reportLogin() {
        try {
            Map<String, Object> map = new HashMap<>();
            // Each login call gets a new random UUID in upper case, so two logins never share the
            // value.
            String uuid = UUID.randomUUID().toString().toUpperCase();
            map.put("userid", AccountProvider.getUserId());
            map.put("uuid", uuid);
            CTKLibrary.getInstance().reportLogin(map);
        } catch (Throwable e) {
            LogUtil.e(Log.getStackTraceString(e));
        }
    }

    @Override
    public void reportFinishGuide() {
        try {
            Map<String, Object> map = new HashMap<>();
            map.put("userid", AccountProvider.getUserId());
            map.put("serverid", IxriZaCore.getGameServerId());
            map.put("gameuserid", IxriZaCore.getGamePlayerId());
            CTKLibrary.getInstance().reportGuide(map);
        } catch (Throwable e) {
            LogUtil.e(Log.getStackTraceString(e));
        }
    }


    @Override
    public void reportChannel(Map<String, Object> params) {
        try {
            CTKLibrary.getInstance().reportChannel(params);
        } catch (Throwable e) {
            LogUtil.e(Log.getStackTraceString(e));
        }
    }

    @Override
    public void reportStartup() {
        // Without a partner name, nothing is sent; the partner's device id comes from that
        // partner's channel device info instance when one is registered.
        String partner = ReportChannelDeviceInfoManager.getInstance().getPartnerName();
        if (TextUtils.isEmpty(partner)) {
            LogUtil.e("report startup no partner name");
            return;
        }
        Map<String, Object> params = new HashMap<>();
        // The start time is sent as a string of seconds, and a null user id or partner device id
        // is sent as "".
        String startTime = String.valueOf(DateTimeUtil.getCurrentTimeBySecond());
        String userId = AccountProvider.getUserId();
        String partnerDeviceId = null;
        IReportChannelDeviceInfoInstance instance = ReportChannelDeviceInfoManager.getInstance().getChannelDeviceInfoInstance(partner);
        if (instance != null) {
            partnerDeviceId = instance.getAdid();
        }

        params.put("starttime", startTime);
        params.put("userid", userId == null ? "" : userId);
        params.put("partner", partner);
        params.put("partner_deviceid", partnerDeviceId == null ? "" : partnerDeviceId);
        try {
            CTKLibrary.getInstance().reportStartup(params);
        } catch (Exception e) {
            LogUtil.e(Log.getStackTraceString(e));
        }
    }

    /**
     * Looks up the host config named "ctkReport", taking the first match, and picks its URL for
     * the current HTTP environment.
     */
    public void initCtk(SDKConfig config) {
        String ctkHostName = "";
        SDKConfig.UrlHostConfig hostConfig = null;
        List<SDKConfig.UrlHostConfig> hostConfigList = config.urlHosts;
        if (hostConfigList != null && hostConfigList.size() > 0) {
            for (SDKConfig.UrlHostConfig urlHost : hostConfigList) {
                if (TextUtils.equals(urlHost.name, "ctkReport")) {
                    hostConfig = urlHost;
                    break;
                }
            }
        }
        // DEBUG and BETA switch the library's environment and turn on debug mode; RELEASE only
        // picks the production URL, and any other environment leaves the host name empty.
        if (IxriZaCore.getHttpEnvironment() == OneMTSDKHttpEnvironment.DEBUG) {
            CTKLibrary.getInstance().setDebugEnvironment();
            CTKLibrary.getInstance().setDebug(true);
            ctkHostName = hostConfig == null ? "" : hostConfig.debugUrl;
        } else if (IxriZaCore.getHttpEnvironment() == OneMTSDKHttpEnvironment.BETA) {
            CTKLibrary.getInstance().setBetaEnvironment();
            CTKLibrary.getInstance().setDebug(true);
            ctkHostName = hostConfig == null ? "" : hostConfig.betaUrl;
        } else if (IxriZaCore.getHttpEnvironment() == OneMTSDKHttpEnvironment.RELEASE) {
            ctkHostName = hostConfig == null ? "" : hostConfig.url;
        }
        if (IxriZaCore.getChinaVersion()) {
            CTKLibrary.getInstance().setChinaVersion(true);
        }
        CTKLibrary.getInstance().setGameLang(IxriZaCore.getGameLanguageStr());
        CTKLibrary.getInstance().setDeviceLang(ReportBaseInfoUtils.getDeviceLanguageForAdReport());
        CTKLibrary.getInstance().setAppVersion(IxriZaCore.getAppVersion());
        CTKLibrary.getInstance().setSdkVersion(IxriZaCore.getSdkVersion());
        CTKLibrary.getInstance().setGameVersion(IxriZaCore.getGameVersion());
        // An empty host name, such as when no "ctkReport" entry exists, skips setApiHostname, so
        // the library keeps whatever host name it already has.
        if (!TextUtils.isEmpty(ctkHostName)) {
            CTKLibrary.setApiHostname(ctkHostName);
        }
        Application application = IxriZaCore.getApplication();
        String appId = IxriZaCore.getGameAppId();
        String appKey = IxriZaDaemonUtil.getOriginAppKey();
        String channelId = IxriZaCore.getGameChannel();
        // initCTK runs after every setter above, using the application, app id, the app key from
        // IxriZaDaemonUtil and the channel.
        CTKLibrary.getInstance().initCTK(application, appId, appKey, channelId);
    }
}
