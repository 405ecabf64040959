package com.ixriza.sdk.user.base;

import android.app.Activity;
import android.content.Context;

import com.ixriza.sdk.component.http.IAsyncObservableGenerator;
import com.ixriza.sdk.component.util.DeviceUtil;
import com.ixriza.sdk.component.util.SharedPrefUtil;
import com.ixriza.sdk.core.IxriZaCore;
import com.ixriza.sdk.core.http.SdkRequestBodyFactory;
import com.ixriza.sdk.core.http.model.SdkHttpResult;
import com.ixriza.sdk.core.provider.ReportProvider;
import com.ixriza.sdk.identifier.IxriZaIdentifier;
import com.ixriza.sdk.service.eventbus.UserLoginedEvent;
import com.ixriza.sdk.user.base.http.UserBaseApiServiceFactory;
import com.ixriza.sdk.user.base.model.AccountInfo;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class UserLoginHelper {
    private static volatile UserLoginHelper mInstance;
    private static final String SP_KEY_LAST_LOGIN_TYPE = StringFog.decrypt("");
    public static final String SP_NAME = StringFog.decrypt("");
    public static final String SP_KEY_HAS_REGISTERED_GUEST_ACCOUNT =
            StringFog.decrypt("");
    private SharedPrefUtil sharedPrefUtil =
            new SharedPrefUtil(IxriZaCore.getApplicationContext(), StringFog.decrypt(""));

    private UserLoginHelper() {
    }

    public static UserLoginHelper getInstance() {
        if (mInstance == null) {
            synchronized (UserLoginHelper.class) {
                if (mInstance == null) {
                    mInstance = new UserLoginHelper();
                }
            }
        }
        return mInstance;
    }

    public IAsyncObservableGenerator getVisitorRegisterObservable(final Activity activity) {
        return new IAsyncObservableGenerator<SdkHttpResult>() {
            @Override
            public Observable<SdkHttpResult> generateObservable() {
                Context context = activity.getApplicationContext();
                String imei = DeviceUtil.getImei(context);
                String serial = DeviceUtil.getSerialNumber(context);
                String uid = DeviceUtil.getAndroidId(context);
                String udid = IxriZaIdentifier.getInstance(context).getUUID();
                Map<String, Object> allParams = new HashMap<>();
                allParams.put(StringFog.decrypt(""), imei);
                allParams.put(StringFog.decrypt(""), serial);
                allParams.put(StringFog.decrypt(""), uid);
                allParams.put(StringFog.decrypt(""), udid);
                return UserBaseApiServiceFactory.getUserBaseApiService()
                        .visitorRegister(SdkRequestBodyFactory.createRequestBodyForUC(allParams));
            }
        };
    }

    public IAsyncObservableGenerator getLoginObservable(final Activity activity) {
        return new IAsyncObservableGenerator<SdkHttpResult>() {
            @Override
            public Observable<SdkHttpResult> generateObservable() {
                Context context = activity.getApplicationContext();
                Map<String, Object> allParams = getAutoLoginBusinessParams(context);
                return UserBaseApiServiceFactory.getUserBaseApiService()
                        .autoLogin(SdkRequestBodyFactory.createRequestBodyForUC(allParams));
            }
        };
    }

    public IAsyncObservableGenerator getVisitorLoginObservable(final Activity activity) {
        return new IAsyncObservableGenerator<SdkHttpResult>() {
            @Override
            public Observable<SdkHttpResult> generateObservable() {
                Context context = activity.getApplicationContext();
                Map<String, Object> loginParams = getAutoLoginBusinessParams(context);
                String sessionId = AccountVisitorManager.getInstance().getSessionId();
                return UserBaseApiServiceFactory.getUserBaseApiService()
                        .visitorLoginOrRegister(
                                UserBaseApiServiceFactory.createRequestBodyWithSessionId(loginParams, sessionId));
            }
        };
    }

    public IAsyncObservableGenerator getLoginWithChannelObservable(final Activity activity,
                                                                   final String channelCode,
                                                                   final String channelUser) {
        return new IAsyncObservableGenerator<SdkHttpResult>() {
            @Override
            public Observable<SdkHttpResult> generateObservable() {
                Context context = activity.getApplicationContext();
                String imei = DeviceUtil.getImei(context);
                String serial = DeviceUtil.getSerialNumber(context);
                Map<String, Object> allParams = new HashMap<>();
                allParams.put(StringFog.decrypt(""), channelCode);
                allParams.put(StringFog.decrypt(""), channelUser);
                allParams.put(StringFog.decrypt(""), imei);
                allParams.put(StringFog.decrypt(""), serial);
                return UserBaseApiServiceFactory.getUserBaseApiService()
                        .loginWithChannel(SdkRequestBodyFactory.createRequestBodyForUC(allParams));
            }
        };
    }

    public void handleRemoteLoginSuccess(AccountInfo accountInfo, boolean reportLogin) {
        if (reportLogin) {
            ReportProvider.reportLogin();
            if (!sharedPrefUtil.getBoolean(SP_KEY_HAS_REGISTERED_GUEST_ACCOUNT)) {
                ReportProvider.reportRegister();
                sharedPrefUtil.putBoolean(SP_KEY_HAS_REGISTERED_GUEST_ACCOUNT, true);
            }
        }
        EventBus.getDefault().post(new UserLoginedEvent(accountInfo.getUserId(), accountInfo.getSessionId()));
        UserInstanceManager.getInstance().onRemoteLoginSuccess(accountInfo);
    }

    public void handleRemoteVerifySessionIdFailed(String nameOrUserId) {
        UserInstanceManager.getInstance().onRemoteVerifySessionIdFailed(nameOrUserId);
    }

    public void handleGameReload() {
        IxriZaCore.release();
        IxriZaCore.clearGameUserInfo();
    }

    public void reset() {
        sharedPrefUtil.putBoolean(SP_KEY_HAS_REGISTERED_GUEST_ACCOUNT, false);
    }

    public void saveLastLoginType(String loginType) {
        sharedPrefUtil.putString(SP_KEY_LAST_LOGIN_TYPE, loginType);
    }

    public String getLastLoginType() {
        return sharedPrefUtil.getString(SP_KEY_LAST_LOGIN_TYPE);
    }

    public void setHasReportRegister(boolean value) {
        sharedPrefUtil.putBoolean(SP_KEY_HAS_REGISTERED_GUEST_ACCOUNT, value);
    }

    private Map<String, Object> getAutoLoginBusinessParams(Context context) {
        String imei = DeviceUtil.getImei(context);
        String serial = DeviceUtil.getSerialNumber(context);
        String uid = DeviceUtil.getAndroidId(context);
        String udid = IxriZaIdentifier.getInstance(context).getUUID();
        Map<String, Object> allParams = new HashMap<>();
        allParams.put(StringFog.decrypt(""), imei);
        allParams.put(StringFog.decrypt(""), serial);
        allParams.put(StringFog.decrypt(""), uid);
        allParams.put(StringFog.decrypt(""), udid);
        return allParams;
    }
}
