package com.ixriza.sdk.user.base.securitypwd;

import android.app.Activity;
import android.text.TextUtils;
import android.util.Log;

import com.ixriza.sdk.callback.account.OnSafePassAPIResultListener;
import com.ixriza.sdk.component.http.IAsyncObservableGenerator;
import com.ixriza.sdk.component.http.IxriZaHttp;
import com.ixriza.sdk.component.logger.IxriZaLogger;
import com.ixriza.sdk.component.util.DateTimeUtil;
import com.ixriza.sdk.component.util.LogUtil;
import com.ixriza.sdk.component.util.SharedPrefUtil;
import com.ixriza.sdk.component.util.ToastUtil;
import com.ixriza.sdk.core.IxriZaCore;
import com.ixriza.sdk.core.http.SdkRequestBodyFactory;
import com.ixriza.sdk.core.http.model.SdkHttpResult;
import com.ixriza.sdk.core.http.observer.SdkHttpResultObserver;
import com.ixriza.sdk.core.serverconfig.ServerConfig;
import com.ixriza.sdk.core.serverconfig.ServerConfigManager;
import com.ixriza.sdk.service.eventbus.SecurityPwdSwitchStatusChangedEvent;
import com.ixriza.sdk.service.eventbus.VerifySecurityPwdSuccessEvent;
import com.ixriza.sdk.user.base.AccountManager;
import com.ixriza.sdk.user.base.R;
import com.ixriza.sdk.user.base.StringFog;
import com.ixriza.sdk.user.base.UserApiActionCallback;
import com.ixriza.sdk.user.base.UserEventReportManager;
import com.ixriza.sdk.user.base.http.UserBaseApiServiceFactory;
import com.ixriza.sdk.user.base.model.AccountInfo;
import com.ixriza.sdk.user.base.util.PwdUtil;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

public class SecurityPwdManager {

    public interface OnNeedCheckSecurityPwdListener {
        void onResult(boolean needSecurityPwd);
    }

    private static final String SP_NAME = StringFog.decrypt("");
    public static final String KEY_SECURITY_PWD_ACTION = StringFog.decrypt("");
    public static final String CODE_SECURITY_PWD_ACTION_LANDSCAPE_SHOW_SETTING = StringFog.decrypt("");
    public static final String CODE_SECURITY_PWD_ACTION_LANDSCAPE_SHOW_FORGOT = StringFog.decrypt("");
    public static final String CODE_SECURITY_PWD_ACTION_PORTRAIT_SHOW_FORGOT = StringFog.decrypt("");
    public static final String CODE_SECURITY_PWD_ACTION_TOAST = StringFog.decrypt("");
    public static final String CODE_SECURITY_PWD_ACTION_DIALOG = StringFog.decrypt("");
    public static final String CODE_PERSONAL_FRAGMENT = StringFog.decrypt("");
    public static final String CODE_BIND_MOBILE_FRAGMENT = StringFog.decrypt("");
    public static final String CODE_SETTING_BIND_MOBILE_FRAGMENT = StringFog.decrypt("");
    public static final String CODE_SWITCH_FRAGMENT = StringFog.decrypt("");

    private static String SP_KEY_SECURITY_PWD_SWITCH_STATUS = StringFog.decrypt("");
    private static String SP_KEY_SECURITY_PWD_TOKEN = StringFog.decrypt("");
    public final String BUSINESS_SAFE_PASSWORD_DISABLED = StringFog.decrypt("");

    private SharedPrefUtil sharedPrefUtil;

    private SecurityPwdManager() {
        sharedPrefUtil = new SharedPrefUtil(IxriZaCore.getApplicationContext(),SP_NAME);
    }

    public static SecurityPwdManager getInstance() {
        return SingletonHolder.INSTANCE;
    }

    public void fetchSecurityPwdStatusFromServer() {
        IxriZaHttp.execute(new IAsyncObservableGenerator<SdkHttpResult>() {
            @Override
            public Observable<SdkHttpResult> generateObservable() {
                Map<String, Object> params = new HashMap<>();
                params.put(StringFog.decrypt(""), AccountManager.getInstance().getUserId());
                return UserBaseApiServiceFactory.getSecurityPwdApiService().getUserSafePassStatus(SdkRequestBodyFactory.createRequestBodyForUC(params));
            }
        }, new SdkHttpResultObserver(false){

            @Override
            protected void onSuccess(String content) {
                try {
                    JSONObject jsonObject = new JSONObject(content);
                    setSecurityPwdSwitchChecked(StringFog.decrypt("").equals(jsonObject.getString(StringFog.decrypt(""))));
                } catch (Exception e) {
                    try {
                        Map<String, String> extraMap = new HashMap<>();
                        extraMap.put(StringFog.decrypt(""), StringFog.decrypt(""));
                        extraMap.put(StringFog.decrypt(""), content);
                        extraMap.put(StringFog.decrypt(""), Log.getStackTraceString(e));
                        IxriZaLogger.logInfo(StringFog.decrypt(""), StringFog.decrypt(""), extraMap);
                    } catch (Throwable th) {
                        LogUtil.e(Log.getStackTraceString(th));
                    }
                }
            }
        });
    }

    public boolean isSecurityPwdSwitchChecked() {
        return sharedPrefUtil.getBoolean(SP_KEY_SECURITY_PWD_SWITCH_STATUS);    }

    private void setSecurityPwdSwitchChecked(boolean checked) {
        sharedPrefUtil.putBoolean(SP_KEY_SECURITY_PWD_SWITCH_STATUS, checked);
        EventBus.getDefault().post(new SecurityPwdSwitchStatusChangedEvent());
    }

    public String getGameServerId() {
        return IxriZaCore.getGameServerId();
    }

    public String getGameVipLevel() {
        return IxriZaCore.getGamePlayerVipLevel();
    }

    public boolean isSecurityPwdEnable() {
        AccountInfo currentAccount = AccountManager.getInstance().getLoginedAccount();
        if (currentAccount == null || currentAccount.isGuest()) {
            return false;
        }
        if (TextUtils.isEmpty(currentAccount.getPassportid())) {
            return false;
        }
        if (!currentAccount.hasBoundToChannel()) {
            return false;
        }
        ServerConfig serverConfig = ServerConfigManager.getInstance().getServerConfig();
        if (serverConfig == null || !serverConfig.isSafePass()) {
            return false;
        }
        List<String> safePassServerList = serverConfig.getSafePassServerList();
        if (safePassServerList != null && safePassServerList.size() != 0) {
            for (String safePassServer : safePassServerList) {
                if (TextUtils.isEmpty(safePassServer)) {
                    return false;
                }
            }
            List<String> safePassVipList = serverConfig.getSafePassVipList();
            if (safePassVipList != null && safePassVipList.size() != 0) {
                for (String str : safePassVipList) {
                    if (TextUtils.isEmpty(str)) {
                        return false;
                    }
                }
                String gameServerId = getGameServerId();
                String gameVipLevel = getGameVipLevel();
                if (TextUtils.isEmpty(gameServerId) || TextUtils.isEmpty(gameVipLevel)) {
                    return false;
                }
                if (safePassServerList.contains(StringFog.decrypt(""))) {
                    if (safePassVipList.contains(StringFog.decrypt(""))) {
                        return true;
                    }
                    if (safePassVipList.contains(gameVipLevel)) {
                        return true;
                    }
                } else if (safePassServerList.contains(gameServerId)) {
                    if (safePassVipList.contains(StringFog.decrypt(""))) {
                        return true;
                    }
                    if (safePassVipList.contains(gameVipLevel)) {
                        return true;
                    }
                }
                return false;
            }
            return false;
        }
        return false;
    }

    public void setSecurityPwd(final Activity activity, final String plainPassword, final UserApiActionCallback userActionCallback) {
        IxriZaHttp.execute(activity, new IAsyncObservableGenerator<SdkHttpResult>() {
            @Override
            public Observable<SdkHttpResult> generateObservable() {
                Map<String, Object> params = new HashMap<>();
                params.put(StringFog.decrypt(""), AccountManager.getInstance().getUserId());
                params.put(StringFog.decrypt(""), PwdUtil.encryptSDKPwd(plainPassword));
                return UserBaseApiServiceFactory.getSecurityPwdApiService().setUserSafePass(SdkRequestBodyFactory.createRequestBodyForUC(params));
            }
        }, new SdkHttpResultObserver(false) {
            @Override
            protected void onSuccess(String content) {
                SecurityPwdManager.getInstance().setSecurityPwdSwitchChecked(true);
                if (userActionCallback != null) {
                    userActionCallback.onSuccess();
                }
            }

            @Override
            protected boolean handleServerError(String opCode, String message) {
                if (TextUtils.isEmpty(message)) {
                    ToastUtil.showToastShort(activity, R.string.sdk_server_error_tooltip);
                } else {
                    ToastUtil.showToastShort(activity, message);
                }
                return false;
            }

            @Override
            protected void doOnStart() {
                super.doOnStart();
                if (userActionCallback != null) {
                    userActionCallback.onStart();
                }
            }

            @Override
            protected void doOnComplete() {
                super.doOnComplete();
                if (userActionCallback != null) {
                    userActionCallback.onComplete();
                }
            }
        });
    }

    public void closeSecurityPwd(final Activity activity, final String plainPassword, final UserApiActionCallback userActionCallback) {
        IxriZaHttp.execute(activity, new IAsyncObservableGenerator<SdkHttpResult>() {
            @Override
            public Observable<SdkHttpResult> generateObservable() {
                Map<String, Object> params = new HashMap<>();
                params.put(StringFog.decrypt(""), AccountManager.getInstance().getUserId());
                params.put(StringFog.decrypt(""), PwdUtil.encryptSDKPwd(plainPassword));
                return UserBaseApiServiceFactory.getSecurityPwdApiService().closeBySafePass(SdkRequestBodyFactory.createRequestBodyForUC(params));
            }
        }, new SdkHttpResultObserver(false) {
            @Override
            protected void onSuccess(String content) {
                SecurityPwdManager.getInstance().setSecurityPwdSwitchChecked(false);
                if (userActionCallback != null) {
                    userActionCallback.onSuccess();
                }
            }

            @Override
            protected boolean handleServerError(String opCode, String message) {
                if (TextUtils.isEmpty(message)) {
                    ToastUtil.showToastShort(activity, R.string.sdk_server_error_tooltip);
                } else {
                    ToastUtil.showToastShort(activity, message);
                }
                if (TextUtils.equals(opCode, BUSINESS_SAFE_PASSWORD_DISABLED)) {
                    SecurityPwdManager.this.setSecurityPwdSwitchChecked(false);
                }
                return false;
            }

            @Override
            protected void doOnStart() {
                super.doOnStart();
                if (userActionCallback != null) {
                    userActionCallback.onStart();
                }
            }

            @Override
            protected void doOnComplete() {
                super.doOnComplete();
                if (userActionCallback != null) {
                    userActionCallback.onComplete();
                }
            }
        });
    }

    public void getSecurityPwdEmailVC(final Activity activity, final UserApiActionCallback userActionCallback) {
        IxriZaHttp.execute(activity, new IAsyncObservableGenerator<SdkHttpResult>() {
            @Override
            public Observable<SdkHttpResult> generateObservable() {
                Map<String, Object> params = new HashMap<>();
                params.put(StringFog.decrypt(""), AccountManager.getInstance().getUserId());
                params.put(StringFog.decrypt(""), IxriZaCore.getGamePlayerName());
                return UserBaseApiServiceFactory.getSecurityPwdApiService().getEmailVc(SdkRequestBodyFactory.createRequestBodyForUC(params));
            }
        }, new SdkHttpResultObserver(false) {
            @Override
            protected void onSuccess(String content) {
                if (userActionCallback != null) {
                    userActionCallback.onSuccess();
                }
            }

            @Override
            protected boolean handleServerError(String opCode, String message) {
                if (TextUtils.isEmpty(message)) {
                    ToastUtil.showToastShort(activity, R.string.sdk_server_error_tooltip);
                } else {
                    ToastUtil.showToastShort(activity, message);
                }
                if (TextUtils.equals(opCode, BUSINESS_SAFE_PASSWORD_DISABLED)) {
                    SecurityPwdManager.this.setSecurityPwdSwitchChecked(false);
                } else if (userActionCallback != null) {
                    return userActionCallback.onServerError(opCode, message);
                }
                return false;
            }

            @Override
            protected void doOnStart() {
                super.doOnStart();
                if (userActionCallback != null) {
                    userActionCallback.onStart();
                }
            }

            @Override
            protected void doOnComplete() {
                super.doOnComplete();
                if (userActionCallback != null) {
                    userActionCallback.onComplete();
                }
            }
        });
    }

    public void getSafePassVc(final Activity activity, final String identifyType, final String optType, final String mobile, final String areaCode, final String countryCode, final UserApiActionCallback userActionCallback) {
        final Map reportParamsMap = new HashMap();
        reportParamsMap.put(StringFog.decrypt(""), mobile);
        reportParamsMap.put(StringFog.decrypt(""), countryCode);
        reportParamsMap.put(StringFog.decrypt(""), areaCode);
        reportParamsMap.put(StringFog.decrypt(""), DateTimeUtil.getCurrentTimeBySecond());
        reportParamsMap.put(StringFog.decrypt(""), optType);
        IxriZaHttp.execute(activity, new IAsyncObservableGenerator<SdkHttpResult>() {
            @Override
            public Observable<SdkHttpResult> generateObservable() {
                Map<String, Object> params = new HashMap<>();
                params.put(StringFog.decrypt(""), identifyType);
                params.put(StringFog.decrypt(""), AccountManager.getInstance().getUserId());
                params.put(StringFog.decrypt(""), IxriZaCore.getGamePlayerName());
                params.put(StringFog.decrypt(""), IxriZaCore.getGameLanguageStr());
                params.put(StringFog.decrypt(""), optType);
                return UserBaseApiServiceFactory.getSecurityPwdApiService().getSafePassVc(SdkRequestBodyFactory.createRequestBodyForUC(params));
            }
        }, new SdkHttpResultObserver(false) {
            @Override
            protected void onSuccess(String content) {
                if (userActionCallback != null) {
                    userActionCallback.onSuccess();
                }
                if (TextUtils.equals(StringFog.decrypt(""), identifyType)) {
                    reportParamsMap.put(StringFog.decrypt(""), StringFog.decrypt(""));
                    UserEventReportManager.getInstance().reportSendMobileVerifyCode(reportParamsMap);
                }
            }

            @Override
            protected boolean handleServerError(String opCode, String message) {
                if (TextUtils.isEmpty(message)) {
                    ToastUtil.showToastShort(activity, R.string.sdk_server_error_tooltip);
                } else {
                    ToastUtil.showToastShort(activity, message);
                }
                if (TextUtils.equals(opCode, BUSINESS_SAFE_PASSWORD_DISABLED)) {
                    SecurityPwdManager.this.setSecurityPwdSwitchChecked(false);
                } else if (userActionCallback != null) {
                    return userActionCallback.onServerError(opCode, message);
                }
                return false;
            }

            @Override
            protected void doOnStart() {
                super.doOnStart();
                if (userActionCallback != null) {
                    userActionCallback.onStart();
                }
            }

            @Override
            protected void doOnComplete() {
                super.doOnComplete();
                if (userActionCallback != null) {
                    userActionCallback.onComplete();
                }
            }

            @Override
            protected void onFailed(Throwable e) {
                super.onFailed(e);
                if (TextUtils.equals(StringFog.decrypt(""), identifyType)) {
                    reportParamsMap.put(StringFog.decrypt(""), StringFog.decrypt(""));
                    if (e == null) {
                        reportParamsMap.put(StringFog.decrypt(""), StringFog.decrypt(""));
                    } else {
                        reportParamsMap.put(StringFog.decrypt(""), e.getMessage());
                    }
                    UserEventReportManager.getInstance().reportSendMobileVerifyCode(reportParamsMap);
                }
            }
        });
    }

    public void closeBySafePassVc(final Activity activity, final String identifyType, final String verifyCode, final UserApiActionCallback userActionCallback) {
        IxriZaHttp.execute(activity, new IAsyncObservableGenerator<SdkHttpResult>() {
            @Override
            public Observable<SdkHttpResult> generateObservable() {
                Map<String, Object> params = new HashMap<>();
                params.put(StringFog.decrypt(""), AccountManager.getInstance().getUserId());
                params.put(StringFog.decrypt(""), verifyCode);
                params.put(StringFog.decrypt(""), identifyType);
                return UserBaseApiServiceFactory.getSecurityPwdApiService().closeBySafePassVc(SdkRequestBodyFactory.createRequestBodyForUC(params));
            }
        }, new SdkHttpResultObserver(false) {
            @Override
            protected void onSuccess(String content) {
                SecurityPwdManager.getInstance().setSecurityPwdSwitchChecked(false);
                if (userActionCallback != null) {
                    userActionCallback.onSuccess();
                }
            }

            @Override
            protected boolean handleServerError(String opCode, String message) {
                if (TextUtils.isEmpty(message)) {
                    ToastUtil.showToastShort(activity, R.string.sdk_server_error_tooltip);
                } else {
                    ToastUtil.showToastShort(activity, message);
                }
                if (TextUtils.equals(opCode, BUSINESS_SAFE_PASSWORD_DISABLED)) {
                    SecurityPwdManager.this.setSecurityPwdSwitchChecked(false);
                }
                return false;
            }

            @Override
            protected void doOnStart() {
                super.doOnStart();
                if (userActionCallback != null) {
                    userActionCallback.onStart();
                }
            }

            @Override
            protected void doOnComplete() {
                super.doOnComplete();
                if (userActionCallback != null) {
                    userActionCallback.onComplete();
                }
            }
        });
    }

    public void closeSecurityPwdByEmailVC(final Activity activity, final String code, final UserApiActionCallback userActionCallback) {
        IxriZaHttp.execute(activity, new IAsyncObservableGenerator<SdkHttpResult>() {
            @Override
            public Observable<SdkHttpResult> generateObservable() {
                Map<String, Object> params = new HashMap<>();
                params.put(StringFog.decrypt(""), AccountManager.getInstance().getUserId());
                params.put(StringFog.decrypt(""), code);
                return UserBaseApiServiceFactory.getSecurityPwdApiService().closeByEmailVc(SdkRequestBodyFactory.createRequestBodyForUC(params));
            }
        }, new SdkHttpResultObserver(false) {
            @Override
            protected void onSuccess(String content) {
                SecurityPwdManager.getInstance().setSecurityPwdSwitchChecked(false);
                ToastUtil.showToastShort(activity, R.string.sdk_close_security_pwd_success_message);
                if (userActionCallback != null) {
                    userActionCallback.onSuccess();
                }
            }

            @Override
            protected boolean handleServerError(String opCode, String message) {
                if (TextUtils.isEmpty(message)) {
                    ToastUtil.showToastShort(activity, R.string.sdk_server_error_tooltip);
                } else {
                    ToastUtil.showToastShort(activity, message);
                }
                if (TextUtils.equals(opCode, BUSINESS_SAFE_PASSWORD_DISABLED)) {
                    SecurityPwdManager.this.setSecurityPwdSwitchChecked(false);
                }
                return false;
            }

            @Override
            protected void doOnStart() {
                super.doOnStart();
                if (userActionCallback != null) {
                    userActionCallback.onStart();
                }
            }

            @Override
            protected void doOnComplete() {
                super.doOnComplete();
                if (userActionCallback != null) {
                    userActionCallback.onComplete();
                }
            }
        });
    }

    public void modifySecurityPwd(final Activity activity, final String oldPlainPassword, final String newPlainPassword, final UserApiActionCallback userActionCallback) {
        IxriZaHttp.execute(activity, new IAsyncObservableGenerator<SdkHttpResult>() {
            @Override
            public Observable<SdkHttpResult> generateObservable() {
                Map<String, Object> params = new HashMap<>();
                params.put(StringFog.decrypt(""), AccountManager.getInstance().getUserId());
                params.put(StringFog.decrypt(""), PwdUtil.encryptSDKPwd(oldPlainPassword));
                params.put(StringFog.decrypt(""), PwdUtil.encryptSDKPwd(newPlainPassword));
                return UserBaseApiServiceFactory.getSecurityPwdApiService().modifySafePassword(SdkRequestBodyFactory.createRequestBodyForUC(params));
            }
        }, new SdkHttpResultObserver(false) {
            @Override
            protected void onSuccess(String content) {
                if (userActionCallback != null) {
                    userActionCallback.onSuccess();
                }
            }

            @Override
            protected boolean handleServerError(String opCode, String message) {
                if (TextUtils.isEmpty(message)) {
                    ToastUtil.showToastShort(activity, R.string.sdk_server_error_tooltip);
                } else {
                    ToastUtil.showToastShort(activity, message);
                }
                if (TextUtils.equals(opCode, BUSINESS_SAFE_PASSWORD_DISABLED)) {
                    SecurityPwdManager.this.setSecurityPwdSwitchChecked(false);
                }
                return false;
            }

            @Override
            protected void doOnStart() {
                super.doOnStart();
                if (userActionCallback != null) {
                    userActionCallback.onStart();
                }
            }

            @Override
            protected void doOnComplete() {
                super.doOnComplete();
                if (userActionCallback != null) {
                    userActionCallback.onComplete();
                }
            }
        });
    }

    public void resetSecurityPwd(final Activity activity, final String identifyType, final String plainPassword, final String verifyCode, final UserApiActionCallback userActionCallback) {
        IxriZaHttp.execute(activity, new IAsyncObservableGenerator<SdkHttpResult>() {
            @Override
            public Observable<SdkHttpResult> generateObservable() {
                Map<String, Object> params = new HashMap<>();
                params.put(StringFog.decrypt(""), AccountManager.getInstance().getUserId());
                params.put(StringFog.decrypt(""), identifyType);
                params.put(StringFog.decrypt(""), PwdUtil.encryptSDKPwd(plainPassword));
                params.put(StringFog.decrypt(""), verifyCode);
                return UserBaseApiServiceFactory.getSecurityPwdApiService().resetSafePassword(SdkRequestBodyFactory.createRequestBodyForUC(params));
            }
        }, new SdkHttpResultObserver(false) {
            @Override
            protected void onSuccess(String content) {
                if (userActionCallback != null) {
                    userActionCallback.onSuccess();
                }
            }

            @Override
            protected boolean handleServerError(String opCode, String message) {
                if (TextUtils.isEmpty(message)) {
                    ToastUtil.showToastShort(activity, R.string.sdk_server_error_tooltip);
                } else {
                    ToastUtil.showToastShort(activity, message);
                }
                if (TextUtils.equals(opCode, BUSINESS_SAFE_PASSWORD_DISABLED)) {
                    SecurityPwdManager.this.setSecurityPwdSwitchChecked(false);
                }
                return false;
            }

            @Override
            protected void doOnStart() {
                super.doOnStart();
                if (userActionCallback != null) {
                    userActionCallback.onStart();
                }
            }

            @Override
            protected void doOnComplete() {
                super.doOnComplete();
                if (userActionCallback != null) {
                    userActionCallback.onComplete();
                }
            }
        });
    }

    public boolean isUserEnableSecurityPwd() {
        return isSecurityPwdEnable() && isSecurityPwdSwitchChecked();
    }

    @Deprecated
    public void isSecurityPwdNeedCheck(final Activity activity, final OnNeedCheckSecurityPwdListener listener) {
        IxriZaHttp.execute(activity, new IAsyncObservableGenerator<SdkHttpResult>() {
            @Override
            public Observable<SdkHttpResult> generateObservable() {
                Map<String, Object> params = new HashMap<>();
                params.put(StringFog.decrypt(""), AccountManager.getInstance().getUserId());
                params.put(StringFog.decrypt(""), getGameServerId());
                params.put(StringFog.decrypt(""), getGameVipLevel());
                return UserBaseApiServiceFactory.getSecurityPwdApiService().isNeedSpCheck(SdkRequestBodyFactory.createRequestBodyForUC(params));
            }
        }, new SdkHttpResultObserver(false) {
            @Override
            protected void onSuccess(String content) {
                try {
                    JSONObject jsonObject = new JSONObject(content);
                    boolean needCheck = jsonObject.getBoolean(StringFog.decrypt(""));
                    if (listener != null) {
                        listener.onResult(needCheck);
                    }
                } catch (Exception e) {
                    try {
                        Map<String, String> extraMap = new HashMap<>();
                        extraMap.put(StringFog.decrypt(""), StringFog.decrypt(""));
                        extraMap.put(StringFog.decrypt(""), content);
                        extraMap.put(StringFog.decrypt(""), Log.getStackTraceString(e));
                        IxriZaLogger.logInfo(StringFog.decrypt(""), StringFog.decrypt(""), extraMap);
                    } catch (Throwable th) {
                        LogUtil.e(Log.getStackTraceString(th));
                    }
                    ToastUtil.showToastShort(activity, R.string.sdk_server_error_tooltip);
                }
            }

            @Override
            protected boolean handleServerError(String opCode, String message) {
                if (TextUtils.isEmpty(message)) {
                    ToastUtil.showToastShort(activity, R.string.sdk_server_error_tooltip);
                } else {
                    ToastUtil.showToastShort(activity, message);
                }
                return false;
            }
        });
    }

    public String getSecurityPwdToken() {
        return sharedPrefUtil.getString(SP_KEY_SECURITY_PWD_TOKEN);
    }

    public void verifySecurityPwd(final Activity activity, final String plainPassword, final UserApiActionCallback userActionCallback) {
        IxriZaHttp.execute(activity, new IAsyncObservableGenerator<SdkHttpResult>() {
            @Override
            public Observable<SdkHttpResult> generateObservable() {
                Map<String, Object> params = new HashMap<>();
                params.put(StringFog.decrypt(""), AccountManager.getInstance().getUserId());
                params.put(StringFog.decrypt(""), PwdUtil.encryptSDKPwd(plainPassword));
                return UserBaseApiServiceFactory.getSecurityPwdApiService().checkSafePassword(SdkRequestBodyFactory.createRequestBodyForUC(params));
            }
        }, new SdkHttpResultObserver(false) {
            @Override
            protected void onSuccess(String content) {
                try {
                    JSONObject jsonObject = new JSONObject(content);
                    String securityPwdToken = jsonObject.getString(StringFog.decrypt(""));
                    sharedPrefUtil.putString(SP_KEY_SECURITY_PWD_TOKEN, securityPwdToken);
                    EventBus.getDefault().post(new VerifySecurityPwdSuccessEvent());
                    if (userActionCallback != null) {
                        userActionCallback.onSuccess();
                    }
                } catch (Exception e) {
                    try {
                        Map<String, String> extraMap = new HashMap<>();
                        extraMap.put(StringFog.decrypt(""), StringFog.decrypt(""));
                        extraMap.put(StringFog.decrypt(""), content);
                        extraMap.put(StringFog.decrypt(""), Log.getStackTraceString(e));
                        IxriZaLogger.logInfo(StringFog.decrypt(""), StringFog.decrypt(""), extraMap);
                    } catch (Throwable th) {
                        LogUtil.e(Log.getStackTraceString(th));
                    }
                    ToastUtil.showToastShort(activity, R.string.sdk_server_error_tooltip);
                }
            }


            @Override
            protected boolean handleServerError(String opCode, String message) {
                if (TextUtils.isEmpty(message)) {
                    ToastUtil.showToastShort(activity, R.string.sdk_server_error_tooltip);
                } else {
                    ToastUtil.showToastShort(activity, message);
                }
                if (TextUtils.equals(opCode, BUSINESS_SAFE_PASSWORD_DISABLED)) {
                    SecurityPwdManager.this.setSecurityPwdSwitchChecked(false);
                }

                if (userActionCallback != null) {
                    return userActionCallback.onServerError(opCode, message);
                }
                return false;
            }

            @Override
            protected void doOnStart() {
                super.doOnStart();
                if (userActionCallback != null) {
                    userActionCallback.onStart();
                }
            }

            @Override
            protected void doOnComplete() {
                super.doOnComplete();
                if (userActionCallback != null) {
                    userActionCallback.onComplete();
                }
            }
        });
    }

    public void getSafePasswordStatus(final OnSafePassAPIResultListener listener) {
        ServerConfig serverConfig = ServerConfigManager.getInstance().getServerConfig();
        if (serverConfig == null || !serverConfig.isSafePass()) {
            Map<String, Object> resultMap = new HashMap<>();
            resultMap.put(StringFog.decrypt(""), StringFog.decrypt(""));
            listener.OnSafePassAPIResult(false, resultMap);
            return;
        }
        AccountInfo accountInfo = AccountManager.getInstance().getLoginedAccount();
        if (accountInfo == null || accountInfo.isGuest()) {
            Map<String, Object> resultMap = new HashMap<>();
            resultMap.put(StringFog.decrypt(""), StringFog.decrypt(""));
            listener.OnSafePassAPIResult(false, resultMap);
            return;
        }
        if (TextUtils.isEmpty(accountInfo.getPassportid())) {
            Map<String, Object> resultMap = new HashMap<>();
            resultMap.put(StringFog.decrypt(""), StringFog.decrypt(""));
            listener.OnSafePassAPIResult(false, resultMap);
            return;
        }
        if (!accountInfo.hasBoundToChannel()) {
            Map<String, Object> resultMap = new HashMap<>();
            resultMap.put(StringFog.decrypt(""), StringFog.decrypt(""));
            listener.OnSafePassAPIResult(false, resultMap);
            return;
        }
        List<String> safePassServerList = serverConfig.getSafePassServerList();
        String gameServerId = getGameServerId();
        boolean serverMatched = safePassServerList != null && safePassServerList.contains(StringFog.decrypt(""));

        if (!serverMatched && safePassServerList != null && safePassServerList.contains(gameServerId)) {
            serverMatched = true;
        }
        if (safePassServerList == null || safePassServerList.size() == 0 || TextUtils.isEmpty(gameServerId) || !serverMatched) {
            Map<String, Object> resultMap = new HashMap<>();
            resultMap.put(StringFog.decrypt(""), StringFog.decrypt(""));
            listener.OnSafePassAPIResult(false, resultMap);
            return;
        }
        List<String> safePassVipList = serverConfig.getSafePassVipList();
        String gameVipLevel = getGameVipLevel();
        boolean vipMatched = safePassVipList != null && safePassVipList.contains(StringFog.decrypt(""));
        if (!vipMatched && safePassVipList != null && safePassVipList.contains(gameVipLevel)) {
            vipMatched = true;
        }
        if (safePassVipList == null || safePassVipList.size() == 0 || TextUtils.isEmpty(gameVipLevel) || !vipMatched) {
            Map<String, Object> resultMap = new HashMap<>();
            resultMap.put(StringFog.decrypt(""), StringFog.decrypt(""));
            listener.OnSafePassAPIResult(false, resultMap);
            return;
        }
        IxriZaHttp.execute(new IAsyncObservableGenerator<SdkHttpResult>() {
            @Override
            public Observable<SdkHttpResult> generateObservable() {
                Map<String, Object> params = new HashMap<>();
                params.put(StringFog.decrypt(""), AccountManager.getInstance().getUserId());
                return UserBaseApiServiceFactory.getSecurityPwdApiService().getUserSafePassStatus(SdkRequestBodyFactory.createRequestBodyForUC(params));
            }
        }, new SdkHttpResultObserver(false) {
            @Override
            protected void onSuccess(String content) {
                try {
                    JSONObject jsonObject = new JSONObject(content);
                    if (jsonObject.getString(StringFog.decrypt("")).equals(StringFog.decrypt(""))) {
                        listener.OnSafePassAPIResult(true, null);
                    } else {
                        Map<String, Object> resultMap = new HashMap<>();
                        resultMap.put(StringFog.decrypt(""), StringFog.decrypt(""));
                        listener.OnSafePassAPIResult(false, resultMap);
                    }
                } catch (Exception e) {
                    try {
                        Map<String, String> extraMap = new HashMap<>();
                        extraMap.put(StringFog.decrypt(""), StringFog.decrypt(""));
                        extraMap.put(StringFog.decrypt(""), content);
                        extraMap.put(StringFog.decrypt(""), Log.getStackTraceString(e));
                        IxriZaLogger.logInfo(StringFog.decrypt(""), StringFog.decrypt(""), extraMap);
                    } catch (Throwable th) {
                        LogUtil.e(Log.getStackTraceString(th));
                    }
                    listener.OnSafePassAPIResult(false, null);
                }
            }

            @Override
            protected boolean handleServerError(String opCode, String message) {
                Map<String, Object> resultMap = new HashMap<>();
                resultMap.put(StringFog.decrypt(""), opCode);
                listener.OnSafePassAPIResult(false, resultMap);
                return false;
            }
        });
    }

    public void checkSafePassword(final String password, final OnSafePassAPIResultListener listener) {
        IxriZaHttp.execute(new IAsyncObservableGenerator<SdkHttpResult>() {
            @Override
            public Observable<SdkHttpResult> generateObservable() {
                Map<String, Object> params = new HashMap<>();
                params.put(StringFog.decrypt(""), AccountManager.getInstance().getUserId());
                params.put(StringFog.decrypt(""), PwdUtil.encryptSDKPwd(password));
                return UserBaseApiServiceFactory.getSecurityPwdApiService().checkSafePassword(SdkRequestBodyFactory.createRequestBodyForUC(params));
            }
        }, new SdkHttpResultObserver(false) {
            @Override
            protected void onSuccess(String content) {
                listener.OnSafePassAPIResult(true, null);
            }

            @Override
            protected boolean handleServerError(String opCode, String message) {
                Map<String, Object> resultMap = new HashMap<>();
                resultMap.put(StringFog.decrypt(""), opCode);
                listener.OnSafePassAPIResult(false, resultMap);
                return false;
            }

        });
    }

    private static class SingletonHolder {
        private static final SecurityPwdManager INSTANCE = new SecurityPwdManager();
    }

}
