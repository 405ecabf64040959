package com.ixriza.sdk.user.base;

import android.app.Activity;
import android.text.TextUtils;

import com.ixriza.sdk.component.http.IAsyncObservableGenerator;
import com.ixriza.sdk.component.http.IxriZaHttp;
import com.ixriza.sdk.component.logger.IxriZaLogger;
import com.ixriza.sdk.component.util.LogUtil;
import com.ixriza.sdk.component.util.SharedPrefUtil;
import com.ixriza.sdk.component.util.ToastUtil;
import com.ixriza.sdk.core.IxriZaCore;
import com.ixriza.sdk.core.http.SdkRequestBodyFactory;
import com.ixriza.sdk.core.http.model.SdkHttpResult;
import com.ixriza.sdk.core.http.observer.SdkHttpResultObserver;
import com.ixriza.sdk.user.base.http.UserAccountSubscriber;
import com.ixriza.sdk.user.base.http.UserBaseApiServiceFactory;
import com.ixriza.sdk.user.base.http.UserHttpResultSubscriber;
import com.ixriza.sdk.user.base.model.AccountInfo;
import com.ixriza.sdk.user.base.model.PassportAccountCheckResult;
import com.ixriza.sdk.user.base.securitypwd.SecurityPwdManager;
import com.ixriza.sdk.user.base.util.PwdUtil;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.Map;

public class PassportManager extends AbstractUserInstance {
    private static final String SP_NAME = StringFog.decrypt("");
    private static final String SP_KEY_USER_LIST = StringFog.decrypt("");
    private SharedPrefUtil sharedPrefUtil;

    private PassportManager() {
        this.sharedPrefUtil = new SharedPrefUtil(IxriZaCore.getApplicationContext(), SP_NAME);
    }

    private static final class SingletonHolder {
        private static final PassportManager INSTANCE = new PassportManager();
    }

    public static PassportManager getInstance() {
        return SingletonHolder.INSTANCE;
    }

    public String getCacheListInfo() {
        return sharedPrefUtil.getString(SP_KEY_USER_LIST);
    }

    public void saveUserList(String userList) {
        sharedPrefUtil.putString(SP_KEY_USER_LIST, userList);
    }

    public void saveAutoLoginSession(AccountInfo userInfo) {
        if (userInfo == null) {
            return;
        }
        String userName = userInfo.getName();
        String userId = userInfo.getUserId();
        String accountSessionId = userInfo.getSessionId();
        String mobile = userInfo.getEncryptMobile();
        if (!TextUtils.isEmpty(userName)) {
            sharedPrefUtil.putString(userName, userId + StringFog.decrypt("") + accountSessionId);
        }
        if (!TextUtils.isEmpty(mobile)) {
            sharedPrefUtil.putString(userId, userId + StringFog.decrypt("") + accountSessionId);
        }
    }

    @Override
    public void onRemoteVerifySessionIdFailed(String nameOrUserId) {
        removeAutoLoginSession(nameOrUserId);
    }

    public void removeAutoLoginSession(String userNameOrMobile) {
        if (TextUtils.isEmpty(userNameOrMobile)) {
            return;
        }
        sharedPrefUtil.remove(userNameOrMobile);
    }

    public String getAutoLoginSession(String userName) {
        if (TextUtils.isEmpty(userName)) {
            return null;
        }
        return sharedPrefUtil.getString(userName);
    }

    public void sendVerifyCodeToMobileV5(final Activity activity, final String optype, final Map<String, Object> requestMap, final VerifyCodeApiActionCallback userApiActionCallback) {
        IxriZaHttp.execute(activity, new IAsyncObservableGenerator<SdkHttpResult>() {
            @Override
            public Observable<SdkHttpResult> generateObservable() {
                return UserBaseApiServiceFactory.getUserBaseApiService().getMobileVc(SdkRequestBodyFactory.createRequestBodyForUC(requestMap));
            }
        }, new UserHttpResultSubscriber() {
            @Override
            protected void onSuccess(String response) {
                if (userApiActionCallback != null) {
                    userApiActionCallback.onSuccess();
                }
            }

            @Override
            protected void doOnStart() {
                super.doOnStart();
                if (userApiActionCallback != null) {
                    userApiActionCallback.onStart();
                }
            }

            @Override
            protected void doOnComplete() {
                super.doOnComplete();
                if (userApiActionCallback != null) {
                    userApiActionCallback.onComplete();
                }
            }

            @Override
            protected void handleShowServerErrorToast(String rtnCode, String message) {
                // no toast for this error code on this operation type
                if (TextUtils.equals(optype, StringFog.decrypt(""))
                        && TextUtils.equals(StringFog.decrypt(""), rtnCode)) {
                        return;
                }
                super.handleShowServerErrorToast(rtnCode, message);
            }

            @Override
            protected boolean handleServerError(String rtnCode, String message) {
                if (userApiActionCallback != null) {
                    userApiActionCallback.onFailed(rtnCode, new Exception(message + StringFog.decrypt("") + rtnCode + StringFog.decrypt("")));
                }
                return true;
            }

            @Override
            protected void onFailed(Throwable t) {
                super.onFailed(t);
                if (userApiActionCallback != null) {
                    userApiActionCallback.onFailed("", t);
                }
            }

        });
    }

    public void checkIdentifyId(final Activity activity, final Map<String, Object> requestMap, CheckIdentifyIdCallback checkIdentifyIdCallback) {
        IxriZaHttp.execute(activity, new IAsyncObservableGenerator<SdkHttpResult>() {
            @Override
            public Observable<SdkHttpResult> generateObservable() {
                return UserBaseApiServiceFactory.getUserBaseApiService().checkIdentifyId(SdkRequestBodyFactory.createRequestBodyForUC(requestMap));
            }
        }, new UserAccountSubscriber() {
            @Override
            public void onSuccess(String response) throws Exception {
                AccountInfo accountInfo = AccountInfo.parseAccountInfo(response);
                if (accountInfo == null) {
                    throw new Exception(StringFog.decrypt(""));
                }
                onParseAccountSuccess(accountInfo);
            }

            @Override
            protected void onParseAccountSuccess(AccountInfo accountInfo) {
                if (checkIdentifyIdCallback != null) {
                    checkIdentifyIdCallback.onSuccess(accountInfo.isPassportcreated(), accountInfo.isProjectExisted(),
                            accountInfo.isValidflag(), accountInfo.isBindflag());
                }
            }

            @Override
            protected void doOnStart() {
                super.doOnStart();
                if (checkIdentifyIdCallback != null) {
                    checkIdentifyIdCallback.onStart();
                }
            }

            @Override
            protected void doOnComplete() {
                super.doOnComplete();
                if (checkIdentifyIdCallback != null) {
                    checkIdentifyIdCallback.onComplete();
                }
            }

            @Override
            protected void onFailed(Throwable t) {
                super.onFailed(t);
                if (checkIdentifyIdCallback != null) {
                    checkIdentifyIdCallback.onFailed(t);
                }
            }

        });
    }

    public void bind(final Activity activity, final String identifyType, final String pvPageName, final Map<String, Object> requestMap, final UserApiActionCallback userApiActionCallback) {
        IxriZaHttp.execute(activity, new IAsyncObservableGenerator<SdkHttpResult>() {
            @Override
            public Observable<SdkHttpResult> generateObservable() {
                return UserBaseApiServiceFactory.getUserBaseApiService().bind(SdkRequestBodyFactory.createRequestBodyForUC(requestMap));
            }
        }, new UserAccountSubscriber() {

            @Override
            protected void onParseAccountSuccess(AccountInfo accountInfo) {
                saveAutoLoginSession(accountInfo);
                // add or update user
                UserLoginCacheManager.updateUserOrAdd(accountInfo);

                if (userApiActionCallback != null) {
                    userApiActionCallback.onSuccess();
                }

                if (TextUtils.equals(StringFog.decrypt(""), identifyType)) {
                    UserCallbackManager.getInstance().onUserBound(0);
                    UserEventReportManager.getInstance().reportPVResult(StringFog.decrypt(""), pvPageName, StringFog.decrypt(""), null);
                } else if (TextUtils.equals(StringFog.decrypt(""), identifyType)) {
                    UserCallbackManager.getInstance().onUserBound(1);
                    UserEventReportManager.getInstance().reportPVResult(StringFog.decrypt(""), pvPageName, StringFog.decrypt(""), null);
                }
            }

            @Override
            protected void doOnStart() {
                super.doOnStart();
                if (userApiActionCallback != null) {
                    userApiActionCallback.onStart();
                }
            }

            @Override
            protected void doOnComplete() {
                super.doOnComplete();
                if (userApiActionCallback != null) {
                    userApiActionCallback.onComplete();
                }
            }

            @Override
            protected void onFailed(Throwable t) {
                super.onFailed(t);
                if (userApiActionCallback != null) {
                    userApiActionCallback.onFailed();
                }

                if (TextUtils.equals(StringFog.decrypt(""), identifyType)) {
                    UserEventReportManager.getInstance().reportMobileBindFail((String) requestMap.get(StringFog.decrypt("")),
                            (String) requestMap.get(StringFog.decrypt("")), (String) requestMap.get(StringFog.decrypt("")),
                            (String) requestMap.get(StringFog.decrypt("")), (String) requestMap.get(StringFog.decrypt("")), t);
                }

                if (TextUtils.equals(StringFog.decrypt(""), identifyType)) {
                    UserEventReportManager.getInstance().reportPVResult(StringFog.decrypt(""), pvPageName, t);
                } else if (TextUtils.equals(StringFog.decrypt(""), identifyType)) {
                    UserEventReportManager.getInstance().reportPVResult(StringFog.decrypt(""), pvPageName, t);
                }
            }

        });
    }

    public void login(final AbstractUserInstance userInstance, final Activity activity, final String identifyType, final String pvPageName, final Map<String, Object> requestMap, final UserApiActionCallback userApiActionCallback) {
        String eventType = TextUtils.equals(StringFog.decrypt(""), identifyType) ?
                StringFog.decrypt("") : StringFog.decrypt("");

        IxriZaHttp.execute(activity, new IAsyncObservableGenerator<SdkHttpResult>() {
            @Override
            public Observable<SdkHttpResult> generateObservable() {
                return UserBaseApiServiceFactory.getUserBaseApiService().login(SdkRequestBodyFactory.createRequestBodyForUC(requestMap));
            }
        }, new UserAccountSubscriber() {

            @Override
            protected void onParseAccountSuccess(AccountInfo accountInfo) {
                userInstance.reportLogin();
                saveAutoLoginSession(accountInfo);
                // add or update user
                UserLoginCacheManager.updateUserOrAdd(accountInfo);
                ToastUtil.showToastShort(activity, R.string.sdk_logged_in_message);
                if (userApiActionCallback != null) {
                    userApiActionCallback.onSuccess();
                }
                userInstance.handleReloadGame();

                UserEventReportManager.getInstance().reportPVResult(eventType, pvPageName, StringFog.decrypt(""), null);
            }

            @Override
            protected void doOnStart() {
                super.doOnStart();
                if (userApiActionCallback != null) {
                    userApiActionCallback.onStart();
                }
            }

            @Override
            protected void doOnComplete() {
                super.doOnComplete();
                if (userApiActionCallback != null) {
                    userApiActionCallback.onComplete();
                }
            }

            @Override
            protected void onFailed(Throwable t) {
                super.onFailed(t);
                if (userApiActionCallback != null) {
                    userApiActionCallback.onFailed();
                }

                String userName = (String) requestMap.get(StringFog.decrypt(""));
                String password = (String) requestMap.get(StringFog.decrypt(""));
                if (activity != null && userName != null && password != null &&
                        TextUtils.equals(password, PwdUtil.encryptSDKPwd(activity.getResources().getString(R.string.uc_default_password)))) {
                    UserEventReportManager.getInstance().reportLoginFailedWithDefaultPWD(userName);
                }

                if (TextUtils.equals(StringFog.decrypt(""), identifyType)) {
                    UserEventReportManager.getInstance().reportMobileLoginFail((String) requestMap.get(StringFog.decrypt("")),
                            (String) requestMap.get(StringFog.decrypt("")),
                            "", "", StringFog.decrypt(""), t);
                }

                UserEventReportManager.getInstance().reportPVResult(eventType, pvPageName, t);
            }

            @Override
            protected boolean handleServerError(String rtnCode, String message) {
                if (userApiActionCallback != null) {
                    userApiActionCallback.onServerError(rtnCode, message);
                }
                boolean isMobileLogin = TextUtils.equals(StringFog.decrypt(""), identifyType);
                String account = requestMap.containsKey(StringFog.decrypt("")) ? (String) requestMap.get(StringFog.decrypt("")) : "";
                UserLoginCacheManager.handleAccountDeleted(account,
                        isMobileLogin ? UserLoginCacheManager.TYPE_MOBILE : UserLoginCacheManager.TYPE_EMAIL, rtnCode);
                return super.handleServerError(rtnCode, message);
            }

        });
    }

    public void register(final AbstractUserInstance userInstance, final Activity activity, final String identifyType, final String pvPageName, final Map<String, Object> requestMap, final UserApiActionCallback userApiActionCallback) {
        String eventType = TextUtils.equals(StringFog.decrypt(""), identifyType) ?
                StringFog.decrypt("") : StringFog.decrypt("");

        final String emailVcode = (String) requestMap.get(StringFog.decrypt(""));
        final String userName = (String) requestMap.get(StringFog.decrypt(""));
        IxriZaHttp.execute(activity, new IAsyncObservableGenerator<SdkHttpResult>() {
            @Override
            public Observable<SdkHttpResult> generateObservable() {
                return UserBaseApiServiceFactory.getUserBaseApiService().register(SdkRequestBodyFactory.createRequestBodyForUC(requestMap));
            }
        }, new UserAccountSubscriber() {

            @Override
            protected void onParseAccountSuccess(AccountInfo accountInfo) {
                userInstance.reportRegister();
                saveAutoLoginSession(accountInfo);
                // add or update user
                UserLoginCacheManager.updateUserOrAdd(accountInfo);
                if (userApiActionCallback != null) {
                    userApiActionCallback.onSuccess();
                }
                userInstance.handleReloadGame();
                UserEventReportManager.getInstance().reportPVResult(eventType, pvPageName, StringFog.decrypt(""), null);
                if (TextUtils.equals(StringFog.decrypt(""), identifyType) && !TextUtils.isEmpty(emailVcode)) {
                    UserEventReportManager.getInstance().reportEmailVerify(StringFog.decrypt(""), userName, userName,
                            StringFog.decrypt(""), StringFog.decrypt(""), null);
                }
            }

            @Override
            protected void doOnStart() {
                super.doOnStart();
                if (userApiActionCallback != null) {
                    userApiActionCallback.onStart();
                }
            }

            @Override
            protected void doOnComplete() {
                super.doOnComplete();
                if (userApiActionCallback != null) {
                    userApiActionCallback.onComplete();
                }
            }

            @Override
            protected void onFailed(Throwable t) {
                super.onFailed(t);
                if (userApiActionCallback != null) {
                    userApiActionCallback.onFailed();
                }

                String logMsg;
                if (t instanceof SdkHttpResultObserver.ServerError) {
                    SdkHttpResultObserver.ServerError serverError = (SdkHttpResultObserver.ServerError) t;
                    // add rtn code on log msg
                    logMsg = serverError.getMessage()
                            + StringFog.decrypt("")
                            + serverError.getRtnCode();
                } else {
                    logMsg = LogUtil.getStackTraceString(t);
                }
                UserEventReportManager.getInstance().reportPVResult(eventType, pvPageName, StringFog.decrypt(""), logMsg);

                if (TextUtils.equals(StringFog.decrypt(""), identifyType)) {
                    UserEventReportManager.getInstance().reportMobileRegFail((String) requestMap.get(StringFog.decrypt("")),
                            (String) requestMap.get(StringFog.decrypt("")),
                            (String) requestMap.get(StringFog.decrypt("")),
                            (String) requestMap.get(StringFog.decrypt("")),
                            (String) requestMap.get(StringFog.decrypt("")), t);
                } else if (TextUtils.equals(StringFog.decrypt(""), identifyType) && !TextUtils.isEmpty(emailVcode)) {
                    UserEventReportManager.getInstance().reportEmailVerify(StringFog.decrypt(""), userName, userName,
                            StringFog.decrypt(""), StringFog.decrypt(""), logMsg);
                }
            }

        });
    }

    public void sendVerifyCodeToEmailV5(final Activity activity, final String email, final String optype, final UserApiActionCallback userApiActionCallback) {
        IxriZaHttp.execute(activity, new IAsyncObservableGenerator<SdkHttpResult>() {
            @Override
            public Observable<SdkHttpResult> generateObservable() {
                Map<String, Object> requestMap = new HashMap<>();
                requestMap.put(StringFog.decrypt(""), email);
                requestMap.put(StringFog.decrypt(""), optype);
                requestMap.put(StringFog.decrypt(""), IxriZaCore.getGamePlayerName());
                return UserBaseApiServiceFactory.getUserBaseApiService().getEmailVc(SdkRequestBodyFactory.createRequestBodyForUC(requestMap));
            }
        }, new UserHttpResultSubscriber() {
            @Override
            protected void onSuccess(String response) {
                if (userApiActionCallback != null) {
                    userApiActionCallback.onSuccess();
                }
            }

            @Override
            protected void doOnStart() {
                super.doOnStart();
                if (userApiActionCallback != null) {
                    userApiActionCallback.onStart();
                }
            }

            @Override
            protected void doOnComplete() {
                super.doOnComplete();
                if (userApiActionCallback != null) {
                    userApiActionCallback.onComplete();
                }
            }


            @Override
            protected void handleShowServerErrorToast(String rtnCode, String message) {
                // no toast for this error code on this operation type
                if (TextUtils.equals(optype, StringFog.decrypt(""))
                        && TextUtils.equals(StringFog.decrypt(""), rtnCode)) {
                    return;
                }
                super.handleShowServerErrorToast(rtnCode, message);
            }

            @Override
            protected boolean handleServerError(String rtnCode, String message) {
                if (userApiActionCallback != null) {
                    return userApiActionCallback.onServerError(rtnCode, message);
                }
                return false;
            }

            @Override
            protected void onFailed(Throwable t) {
                super.onFailed(t);
                if (userApiActionCallback != null) {
                    userApiActionCallback.onFailed();
                }
            }
        });
    }

    public void resetPassword(final Activity activity, final Map<String, Object> requestMap, final UserApiActionCallback userApiActionCallback) {
        IxriZaHttp.execute(activity, new IAsyncObservableGenerator<SdkHttpResult>() {
            @Override
            public Observable<SdkHttpResult> generateObservable() {
                return UserBaseApiServiceFactory.getUserBaseApiService().resetPassword(SdkRequestBodyFactory.createRequestBodyForUC(requestMap));
            }
        }, new UserHttpResultSubscriber() {

            @Override
            protected void onSuccess(String response) {
                AccountInfo newAccountInfo = AccountInfo.parseAccountInfo(response);

                AccountInfo loginedAccountInfo = AccountManager.getInstance().getLoginedAccount();
                if (newAccountInfo != null) {
                    if (loginedAccountInfo != null) {
                        // if account logined & same account & update session
                        if ((!TextUtils.isEmpty(loginedAccountInfo.getEmail()) && TextUtils.equals(loginedAccountInfo.getEmail(), newAccountInfo.getEmail()))
                                || (!TextUtils.isEmpty(loginedAccountInfo.getMobile()) && TextUtils.equals(loginedAccountInfo.getMobile(), newAccountInfo.getMobile()))) {
                            if (!TextUtils.isEmpty(newAccountInfo.getSessionId())) {
                                loginedAccountInfo.setSessionId(newAccountInfo.getSessionId());
                                AccountManager.getInstance().updateAccount(loginedAccountInfo);
                            }
                        }
                    }
                    saveAutoLoginSession(newAccountInfo);
                } else {
                    removeAutoLoginSession((String) requestMap.get(StringFog.decrypt("")));
                    removeAutoLoginSession((String) requestMap.get(StringFog.decrypt("")));
                }

                if (userApiActionCallback != null) {
                    userApiActionCallback.onSuccess();
                }

            }

            @Override
            protected void doOnStart() {
                super.doOnStart();
                if (userApiActionCallback != null) {
                    userApiActionCallback.onStart();
                }
            }

            @Override
            protected void doOnComplete() {
                super.doOnComplete();
                if (userApiActionCallback != null) {
                    userApiActionCallback.onComplete();
                }
            }
        });
    }

    public void modifyPassword(final Activity activity, final String originPwd, final String newPwd, final UserApiActionCallback userApiActionCallback) {
        IxriZaHttp.execute(activity, new IAsyncObservableGenerator<SdkHttpResult>() {
            @Override
            public Observable<SdkHttpResult> generateObservable() {
                Map<String, Object> requestMap = new HashMap<>();
                requestMap.put(StringFog.decrypt(""), AccountManager.getInstance().getUserId());
                requestMap.put(StringFog.decrypt(""), PwdUtil.encryptSDKPwd(originPwd));
                requestMap.put(StringFog.decrypt(""), PwdUtil.encryptSDKPwd(newPwd));
                return UserBaseApiServiceFactory.getUserBaseApiService().modifyPassword(SdkRequestBodyFactory.createRequestBodyForUC(requestMap));
            }
        }, new UserAccountSubscriber() {

            @Override
            protected void onParseAccountSuccess(AccountInfo accountInfo) {
                if (!TextUtils.isEmpty(getAutoLoginSession(accountInfo.getName()))) {
                    saveAutoLoginSession(accountInfo);
                }
                if (!TextUtils.isEmpty(getAutoLoginSession(accountInfo.getUserId()))) {
                    saveAutoLoginSession(accountInfo);
                }
                if (userApiActionCallback != null) {
                    userApiActionCallback.onSuccess();
                }

                OnUserCallbackListener onUserCallbackListener = UserCallbackManager.getInstance().getOnUserCallbackListener();
                if(onUserCallbackListener != null){
                    onUserCallbackListener.onUserInfoChanged(1,AccountManager.getInstance().getIxriZaUserInfo());
                }
            }

            @Override
            protected void doOnStart() {
                super.doOnStart();
                if (userApiActionCallback != null) {
                    userApiActionCallback.onStart();
                }
            }

            @Override
            protected void doOnComplete() {
                super.doOnComplete();
                if (userApiActionCallback != null) {
                    userApiActionCallback.onComplete();
                }
            }
        });
    }

    public void verifyEmail(final Activity activity, final String email, final UserApiActionCallback userApiActionCallback) {
        IxriZaHttp.execute(activity, new IAsyncObservableGenerator<SdkHttpResult>() {
            @Override
            public Observable<SdkHttpResult> generateObservable() {
                Map<String, Object> requestMap = new HashMap<>();
                requestMap.put(StringFog.decrypt(""), AccountManager.getInstance().getUserId());
                requestMap.put(StringFog.decrypt(""), email);
                requestMap.put(StringFog.decrypt(""), IxriZaCore.getGameLanguageStr());
                // pass security pwd token when enabled
                if (SecurityPwdManager.getInstance().isUserEnableSecurityPwd()) {
                    requestMap.put(StringFog.decrypt(""), SecurityPwdManager.getInstance().getSecurityPwdToken());
                }
                requestMap.put(StringFog.decrypt(""), SecurityPwdManager.getInstance().getGameServerId());
                requestMap.put(StringFog.decrypt(""), SecurityPwdManager.getInstance().getGameVipLevel());
                requestMap.put(StringFog.decrypt(""), IxriZaCore.getGamePlayerName());
                return UserBaseApiServiceFactory.getUserBaseApiService().emailBind(SdkRequestBodyFactory.createRequestBodyForUC(requestMap));
            }
        }, new UserHttpResultSubscriber() {

            @Override
            protected void onSuccess(String response) {
                LogUtil.e(StringFog.decrypt("") + response);
                if (userApiActionCallback != null) {
                    LogUtil.e(StringFog.decrypt("") + response);
                    userApiActionCallback.onSuccess();
                }
            }

            @Override
            protected boolean handleServerError(String rtnCode, String message) {
                if (StringFog.decrypt("").equals(rtnCode)) {
                    AccountInfo loginedAccountInfo = AccountManager.getInstance().getLoginedAccount();
                    LoginManager.getInstance().verifySessionIdNew(activity,
                            "",
                            (null != loginedAccountInfo ? loginedAccountInfo.getName() : ""),
                            (null != loginedAccountInfo ? loginedAccountInfo.getUserId() : ""),
                            (null != loginedAccountInfo ? loginedAccountInfo.getSessionId() : ""),
                            false,
                            false,
                            null,
                            null);
                }
                if (userApiActionCallback != null) {
                    return userApiActionCallback.onServerError(rtnCode, message);
                }
                return false;
            }

            @Override
            protected void doOnStart() {
                super.doOnStart();
                if (userApiActionCallback != null) {
                    userApiActionCallback.onStart();
                }
            }

            @Override
            protected void doOnComplete() {
                super.doOnComplete();
                if (userApiActionCallback != null) {
                    userApiActionCallback.onComplete();
                }
            }

        });
    }

    public void checkVerifyCode(final Activity activity, final Map<String, Object> requestMap, final UserApiActionCallback userApiActionCallback) {
        IxriZaHttp.execute(activity, new IAsyncObservableGenerator<SdkHttpResult>() {
            @Override
            public Observable<SdkHttpResult> generateObservable() {
                return UserBaseApiServiceFactory.getUserBaseApiService().checkVerifycode(SdkRequestBodyFactory.createRequestBodyForUC(requestMap));
            }
        }, new UserHttpResultSubscriber() {

            @Override
            protected void onSuccess(String response) {
                if (userApiActionCallback != null) {
                    userApiActionCallback.onSuccess();
                }
            }

            @Override
            protected void doOnStart() {
                super.doOnStart();
                if (userApiActionCallback != null) {
                    userApiActionCallback.onStart();
                }
            }

            @Override
            protected void doOnComplete() {
                super.doOnComplete();
                if (userApiActionCallback != null) {
                    userApiActionCallback.onComplete();
                }
            }

            @Override
            protected void onFailed(Throwable t) {
                super.onFailed(t);
                if (userApiActionCallback != null) {
                    userApiActionCallback.onFailed();
                }
            }

        });
    }

    public void getUserVerifyType(final Activity activity, final Map<String, Object> requestMap, final UserHttpResultSubscriber subscriber) {
        IxriZaHttp.execute(activity, new IAsyncObservableGenerator<SdkHttpResult>() {
            @Override
            public Observable<SdkHttpResult> generateObservable() {
                return UserBaseApiServiceFactory.getUserBaseApiService().getDeletionVerifyType(SdkRequestBodyFactory.createRequestBodyForUC(requestMap));
            }
        }, subscriber);
    }

    public void checkUserDeletion(final Activity activity, final Map<String, Object> requestMap, final UserHttpResultSubscriber subscriber) {
        IxriZaHttp.execute(activity, new IAsyncObservableGenerator<SdkHttpResult>() {
            @Override
            public Observable<SdkHttpResult> generateObservable() {
                String password = (String) requestMap.get(StringFog.decrypt(""));
                if (!TextUtils.isEmpty(password)) {
                    requestMap.put(StringFog.decrypt(""), PwdUtil.encryptSDKPwd(password));
                }
                return UserBaseApiServiceFactory.getUserBaseApiService().checkDeletionPwd(SdkRequestBodyFactory.createRequestBodyForUC(requestMap));
            }
        }, subscriber);
    }

    public void passportAccountCheck(final Activity activity, final Map<String, Object> requestMap, PassportAccountCheckCallback checkCallback){
        IxriZaHttp.execute(activity, new IAsyncObservableGenerator<SdkHttpResult>() {
            @Override
            public Observable<SdkHttpResult> generateObservable() {
                return UserBaseApiServiceFactory.getUserBaseApiService().passportCheck(SdkRequestBodyFactory.createRequestBodyForUC(requestMap));
            }
        }, new UserHttpResultSubscriber() {
            @Override
            public void onSuccess(String response) throws Exception {
                try {
                    PassportAccountCheckResult checkResult = PassportAccountCheckResult.parsePassportAccountCheckResult(response);
                    if(checkCallback != null)
                        checkCallback.onSuccess(checkResult);
                } catch (Exception e) {
                    IxriZaLogger.logError(StringFog.decrypt(""), e);
                    if (checkCallback != null) {
                        checkCallback.onFailed(e);
                    }
                }
            }


            @Override
            protected void doOnStart() {
                super.doOnStart();
                if (checkCallback != null) {
                    checkCallback.onStart();
                }
            }

            @Override
            protected void doOnComplete() {
                super.doOnComplete();
                if (checkCallback != null) {
                    checkCallback.onComplete();
                }
            }

            @Override
            protected void onFailed(Throwable t) {
                super.onFailed(t);
                if (checkCallback != null) {
                    checkCallback.onFailed(t);
                }
            }

        });
    }

    @Override
    public String getName() {
        return "";
    }
}
