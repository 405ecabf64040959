package com.ixriza.sdk.user.base;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.ixriza.sdk.component.http.IAsyncObservableGenerator;
import com.ixriza.sdk.component.http.IxriZaHttp;
import com.ixriza.sdk.component.logger.IxriZaLogger;
import com.ixriza.sdk.component.util.AppUtil;
import com.ixriza.sdk.component.util.LogUtil;
import com.ixriza.sdk.core.IxriZaCore;
import com.ixriza.sdk.core.config.SDKConfigManager;
import com.ixriza.sdk.core.http.SdkRequestBodyFactory;
import com.ixriza.sdk.core.http.model.SdkHttpResult;
import com.ixriza.sdk.core.http.observer.SdkHttpResultObserver;
import com.ixriza.sdk.core.provider.EntryProvider;
import com.ixriza.sdk.core.provider.ReportProvider;
import com.ixriza.sdk.service.eventbus.LoginEvent;
import com.ixriza.sdk.user.base.http.UserAccountSubscriber;
import com.ixriza.sdk.user.base.http.UserBaseApiServiceFactory;
import com.ixriza.sdk.user.base.model.AccountInfo;
import com.ixriza.sdk.user.base.model.ChannelInfo;
import com.ixriza.sdk.user.base.widget.TipDialog;
import com.ixriza.sdk.user.ui.UCCommonHintDialog;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import org.greenrobot.eventbus.EventBus;

public class LoginManager {
    public static final String SP_HIKITSUGI = StringFog.decrypt("");
    public static final String SP_PASSPORT = StringFog.decrypt("");

    private static class SingletonHolder {
        private static final LoginManager INSTANCE = new LoginManager();
    }

    private LoginManager() {
    }

    public static LoginManager getInstance() {
        return SingletonHolder.INSTANCE;
    }

    public void login(final Activity activity) {
        if (AccountManager.getInstance().getLoginedAccount() == null) {
            EventBus.getDefault().post(new LoginEvent(1));
            LogUtil.d(StringFog.decrypt(""));
        } else {
            EventBus.getDefault().post(new LoginEvent(2));
            LogUtil.d(StringFog.decrypt(""));
        }


        if (SDKConfigManager.hasAuthCNIntegrated()) {
            RealNameLoginManager loginManager = new RealNameLoginManager();
            loginManager.login(activity);
        } else {
            login(activity, false);
        }
    }

    public void login(final Activity activity, final boolean silentLogin) {
        if (activity == null) {
            UserCallbackManager.getInstance().onUserLoginFailed();
            return;
        }
        try {
            UserInstanceManager.getInstance().onBeforeLogin();
            if (AccountManager.getInstance().getV3LoginBusinessError()) {
                if (silentLogin) {
                    UserCallbackManager.getInstance().onUserLoginFailed();
                } else {
                    EntryProvider.openThirdPartyLoginActivity(false);
                }
                return;
            }
            final AccountInfo lastAccountInSp = AccountManager.getInstance().getAccountFromSp();

            UserAccountSubscriber loginSubscriber = new UserAccountSubscriber(false) {
                @Override
                protected void onParseAccountSuccess(AccountInfo accountInfo) {
                    accountInfo.setShouldSaveEmailOrMobileCache(false);
                    handleRemoteLoginSuccess(accountInfo, true);
                }

                @Override
                public void onFailed(Throwable e) {
                    if (lastAccountInSp != null && !TextUtils.isEmpty(lastAccountInSp.getSessionId())) {
                        AccountManager.getInstance().setLoginedAccount(lastAccountInSp);
                        lastAccountInSp.setShouldSaveEmailOrMobileCache(false);
                        handleRemoteLoginSuccess(lastAccountInSp, false);
                    } else {
                        AccountManager.getInstance().saveV3LoginBusinessError(true);
                        handleRemoteLoginFail(silentLogin, activity, R.string.sdk_warning_title, StringFog.decrypt(""), IxriZaCore.getApplicationContext().getString(R.string.sdk_hint_login_failed), R.string.sdk_hint_login_failed, true, false);
                        UserInstanceManager.getInstance().onRemoteLoginFailed();
                    }
                }

                @Override
                protected boolean handleServerError(String rtnCode, String msg) {
                    if (TextUtils.equals(rtnCode, StringFog.decrypt("")) || TextUtils.equals(rtnCode, StringFog.decrypt(""))) {
                        return false;
                    } else {
                        AccountManager.getInstance().saveV3LoginBusinessError(rtnCode);
                        if (lastAccountInSp != null) {
                            lastAccountInSp.setCanAutoLogin(false);
                            AccountManager.getInstance().saveAccountToSp(lastAccountInSp);
                            handleRemoteVerifySessionIdFailed(lastAccountInSp.getName());
                            handleRemoteVerifySessionIdFailed(lastAccountInSp.getUserId());
                        }
                        int msgRes = R.string.sdk_hint_login_failed;
                        int titleRes = R.string.sdk_warning_title;
                        boolean isDeleteAccount = false;
                        if (TextUtils.equals(rtnCode, StringFog.decrypt(""))) {
                            msgRes = R.string.sdk_uc_account_deleted_message;
                            titleRes = R.string.sdk_uc_warmPrompt_title;
                            isDeleteAccount = true;
                        }
                        if (StringFog.decrypt("").equals(rtnCode)) {
                            new IllegalSignHandler().showDialog((FragmentActivity) activity, new Function0<Unit>() {
                                @Override
                                public Unit invoke() {
                                    handleGameReload();
                                    return null;
                                }
                            });
                        } else if (StringFog.decrypt("").equals(rtnCode)) {
                            RestrictHandler.showRestrictDialog((FragmentActivity) activity, msg);
                        } else {
                            handleRemoteLoginFail(silentLogin, activity, titleRes,rtnCode, msg, msgRes, true, isDeleteAccount);
                        }
                        return true;
                    }
                }

                @Override
                protected boolean handleNetworkUnavailableError(Throwable e) {
                    return false;
                }
            };

            IxriZaHttp.execute(UserLoginHelper.getInstance().getLoginObservable(activity), loginSubscriber);

        } catch (Throwable throwable) {
            IxriZaLogger.logError(StringFog.decrypt(""), throwable);
            UserCallbackManager.getInstance().onUserLoginFailed();
        }
    }

    public void loginWithChannel(final Activity activity, final String channelCode, final String channelUser) {
        if (activity == null || TextUtils.isEmpty(channelCode) || TextUtils.isEmpty(channelUser)) {
            UserCallbackManager.getInstance().onUserLoginFailed();
            return;
        }
        try {
            UserInstanceManager.getInstance().onBeforeLogin();
            UserAccountSubscriber loginSubscriber = new UserAccountSubscriber(false) {
                @Override
                protected void onParseAccountSuccess(AccountInfo accountInfo) {
                    AccountManager.getInstance().saveChannelInfo(accountInfo.getUserId(), channelCode, channelUser);
                    handleRemoteLoginSuccess(accountInfo, true);
                }

                @Override
                public void onFailed(Throwable e) {
                    ChannelInfo channelInfoInSp = AccountManager.getInstance().getChannelInfoFromSp();
                    AccountInfo lastAccountInSp = AccountManager.getInstance().getAccountFromSp();
                    if (channelInfoInSp == null || lastAccountInSp == null) {
                        UserInstanceManager.getInstance().onRemoteLoginFailed();
                        UserCallbackManager.getInstance().onUserLoginFailed();
                        return;
                    }

                    String savedChannelCode = channelInfoInSp.getChannelCode();
                    String savedChannelUser = channelInfoInSp.getChannelUser();
                    if (!channelCode.equals(savedChannelCode)
                            || !channelUser.equals(savedChannelUser)) {
                        UserInstanceManager.getInstance().onRemoteLoginFailed();
                        UserCallbackManager.getInstance().onUserLoginFailed();
                        return;
                    }

                    String userId = channelInfoInSp.getUserId();
                    if (TextUtils.isEmpty(userId) || !userId.equals(lastAccountInSp.getUserId())) {
                        UserInstanceManager.getInstance().onRemoteLoginFailed();
                        UserCallbackManager.getInstance().onUserLoginFailed();
                        return;
                    }

                    AccountManager.getInstance().setLoginedAccount(lastAccountInSp);
                    handleRemoteLoginSuccess(lastAccountInSp, false);

                }

                @Override
                protected boolean handleServerError(String rtnCode, String msg) {
                    UserInstanceManager.getInstance().onRemoteLoginFailed();
                    UserCallbackManager.getInstance().onUserLoginFailed();
                    return true;
                }

                @Override
                protected boolean handleNetworkUnavailableError(Throwable e) {
                    return false;
                }
            };
            IxriZaHttp.execute(UserLoginHelper.getInstance().getLoginWithChannelObservable(activity, channelCode, channelUser), loginSubscriber);
        } catch (Throwable throwable) {
            IxriZaLogger.logError(StringFog.decrypt(""), throwable);
            UserCallbackManager.getInstance().onUserLoginFailed();
        }
    }

    public void handleRemoteLoginSuccess(AccountInfo accountInfo, boolean reportLogin) {
        UserLoginHelper.getInstance().handleRemoteLoginSuccess(accountInfo, reportLogin);
        PassportManager.getInstance().saveAutoLoginSession(accountInfo);
        UserLoginCacheManager.updateUserOrAdd(accountInfo);
        UserCallbackManager.getInstance().onUserLoginSuccess();
    }

    public void handleGameReload() {
        EventBus.getDefault().post(new LoginEvent(5));
        OnUserCallbackListener listener = UserCallbackManager.getInstance().getOnUserCallbackListener();
        if (listener != null) {
            UserLoginHelper.getInstance().handleGameReload();
            listener.onUserReload();
        }
    }

    public void handleRemoteVerifySessionIdFailed(String nameOrUserId) {
        UserLoginHelper.getInstance().handleRemoteVerifySessionIdFailed(nameOrUserId);
    }

    public void handleGameBound(int type) {
        UserCallbackManager.getInstance().onUserBound(type);
    }

    public void sync(final String userId, final UserApiActionCallback userApiActionCallback) {

        IAsyncObservableGenerator generator = new IAsyncObservableGenerator<SdkHttpResult>() {
            @Override
            public Observable<SdkHttpResult> generateObservable() {
                Map<String, Object> params = new HashMap<>();
                params.put(StringFog.decrypt(""), userId);
                return UserBaseApiServiceFactory.getUserBaseApiService().sync(SdkRequestBodyFactory.createRequestBodyForUC(params));
            }
        };

        IxriZaHttp.execute(generator, new UserAccountSubscriber(false) {

            @Override
            protected AccountInfo onGetServerReturnedAccount(String result) {
                AccountInfo accountInfo = AccountInfo.parseAccountInfo(result);
                if (accountInfo != null && TextUtils.isEmpty(accountInfo.getUserId())) {
                    return null;
                }
                return accountInfo;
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
            protected void onFailed(Throwable throwable) {
                super.onFailed(throwable);
                if (userApiActionCallback != null) {
                    userApiActionCallback.onFailed();
                }
            }

            @Override
            protected void onParseAccountSuccess(AccountInfo accountInfo) {
                if (userApiActionCallback != null) {
                    userApiActionCallback.onSuccess();
                }
            }

        });

    }

    public void getUserInfo(final String userId,
                            final SyncUserInfoApiActionCallback userApiActionCallback) {
        IAsyncObservableGenerator generator = new IAsyncObservableGenerator<SdkHttpResult>() {
            @Override
            public Observable<SdkHttpResult> generateObservable() {
                Map<String, Object> params = new HashMap<>();
                params.put(StringFog.decrypt(""), userId);
                return UserBaseApiServiceFactory.getUserBaseApiService().getInfo(SdkRequestBodyFactory.createRequestBodyForUC(params));
            }
        };

        final AccountInfo currAccountInfo = AccountManager.getInstance().getLoginedAccount();

        IxriZaHttp.execute(generator, new UserAccountSubscriber(false) {

            @Override
            protected AccountInfo onGetServerReturnedAccount(String result) {
                AccountInfo accountInfo = AccountInfo.parseAccountInfo(result);
                if (accountInfo != null && TextUtils.isEmpty(accountInfo.getUserId())) {
                    return null;
                }
                return accountInfo;
            }

            @Override
            public void onSuccess(String result) throws Exception {
                AccountInfo loginedAccount = AccountManager.getInstance().getLoginedAccount();
                AccountInfo serverLoginedAccount = onGetServerReturnedAccount(result);
                if (loginedAccount == null || serverLoginedAccount == null ||
                        TextUtils.equals(loginedAccount.getUserId(), serverLoginedAccount.getUserId())) {
                    super.onSuccess(result);
                } else {
                    if (userApiActionCallback != null) {
                        userApiActionCallback.onFailed();
                    }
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
            protected void onFailed(Throwable throwable) {
                super.onFailed(throwable);
                if (userApiActionCallback != null) {
                    userApiActionCallback.onFailed();
                }
            }

            @Override
            protected boolean handleServerError(String rtnCode, String msg) {
                if (TextUtils.equals(rtnCode, StringFog.decrypt(""))) {
                    if (userApiActionCallback != null) {
                        userApiActionCallback.onAccountDelete();
                        return true;
                    }
                }
                return super.handleServerError(rtnCode, msg);
            }

            @Override
            protected void onParseAccountSuccess(AccountInfo accountInfo) {
                if (accountInfo != null) {
                    if (currAccountInfo == null || !TextUtils.equals(accountInfo.getName(), currAccountInfo.getName())) {
                        PassportManager.getInstance().saveAutoLoginSession(accountInfo);
                        UserLoginCacheManager.updateUserOrAdd(accountInfo);
                    }
                }
                if (userApiActionCallback != null) {
                    userApiActionCallback.onSuccess();
                }
            }

        });

    }

    public void verifySessionIdNew(
            final Activity activity,
            final String identifyType,
            final String email,
            final String userId,
            final String sessionId,
            final boolean isSilentVerify,
            final boolean newlyLogin,
            final String optPageName,
            final UserApiActionCallback userApiActionCallback) {
        if (TextUtils.isEmpty(sessionId)) {
            LogUtil.d(StringFog.decrypt(""));
            return;
        }
        final String pvOptType = TextUtils.equals(StringFog.decrypt(""), identifyType) ? StringFog.decrypt("") : StringFog.decrypt("");
        IAsyncObservableGenerator generator = new IAsyncObservableGenerator<SdkHttpResult>() {
            @Override
            public Observable<SdkHttpResult> generateObservable() {
                Map<String, Object> params = new HashMap<>();
                params.put(StringFog.decrypt(""), userId);
                return UserBaseApiServiceFactory.getUserBaseApiService().getInfo(UserBaseApiServiceFactory.createRequestBodyWithSessionId(params, sessionId));
            }
        };

        IxriZaHttp.execute(generator, new UserAccountSubscriber(isSilentVerify) {

            @Override
            protected AccountInfo onGetServerReturnedAccount(String result) {
                AccountInfo accountInfo = AccountInfo.parseAccountInfo(result);
                if (accountInfo != null) {
                    if (TextUtils.isEmpty(accountInfo.getSessionId())) {
                        accountInfo.setSessionId(sessionId);
                    }
                }
                return accountInfo;
            }

            @Override
            protected void onParseAccountSuccess(AccountInfo accountInfo) {
                if (newlyLogin) {
                    ReportProvider.reportLogin();
                }
                if (userApiActionCallback != null) {
                    userApiActionCallback.onSuccess();
                }
                UserInstanceManager.getInstance().onRemoteLoginSuccess(accountInfo);
                UserEventReportManager.getInstance().reportPVResult(pvOptType, optPageName, StringFog.decrypt(""), null);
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
            public void onFailed(Throwable throwable) {
                super.onFailed(throwable);
                if (userApiActionCallback != null) {
                    userApiActionCallback.onFailed();
                }

                UserInstanceManager.getInstance().onRemoteLoginFailed();

                String originStackTrace = LogUtil.getStackTraceString(throwable);
                if (TextUtils.equals(StringFog.decrypt(""), identifyType)) {
                    UserEventReportManager.getInstance().reportMobileLoginFail("", "", "", "", StringFog.decrypt(""), throwable);
                }
                if (throwable instanceof SdkHttpResultObserver.ServerError) {
                    SdkHttpResultObserver.ServerError serverError = (SdkHttpResultObserver.ServerError) throwable;
                    originStackTrace = serverError.getMessage() + StringFog.decrypt("") + serverError.getRtnCode();
                }
                UserEventReportManager.getInstance().reportPVResult(pvOptType, optPageName, StringFog.decrypt(""), originStackTrace);
            }


            @Override
            public boolean handleServerError(final String rtnCode, String msg) {
                if (userApiActionCallback != null) {
                    userApiActionCallback.onServerError(rtnCode, msg);
                }

                // these codes turn off auto login for the current account; any other code goes to account-deleted handling
                if (StringFog.decrypt("").equals(rtnCode)
                        || StringFog.decrypt("").equals(rtnCode)
                        || StringFog.decrypt("").equals(rtnCode)) {
                    AccountInfo loginedAccount = AccountManager.getInstance().getLoginedAccount();
                    if (loginedAccount != null && loginedAccount.getUserId().equals(userId)) {
                        loginedAccount.setCanAutoLogin(false);
                        AccountManager.getInstance().saveAccountToSp(loginedAccount);
                    }
                    handleRemoteVerifySessionIdFailed(email);
                    handleRemoteVerifySessionIdFailed(userId);
                    if (!isShowToast()) {
                        showDialog(activity, R.string.sdk_warning_title, "", msg, R.string.sdk_session_expired_tooltip, false, false);
                    }

                } else {
                    UserLoginCacheManager.handleAccountDeleted(userId, UserLoginCacheManager.TYPE_LTID, rtnCode);
                }
                return false;
            }

        });
    }

    public void showDialog(final Activity activity, int titleId, String rtnCode, final String msg, int msgId, final boolean showLoginDialog, final boolean isDeleteAccount) {
        boolean resourceFound = activity.getResources().getIdentifier(StringFog.decrypt(""), StringFog.decrypt(""), activity.getPackageName()) > 0;
        if (!resourceFound) {
            new TipDialog.Builder(activity)
                    .setMessage(TextUtils.isEmpty(msg) ? IxriZaCore.getApplication().getString(msgId) : msg)
                    .setPositiveButton(R.string.sdk_ok_button, new TipDialog.OnPositiveButtonClickListener() {
                        @Override
                        public void onClick(View view) {
                            AppUtil.closeInputMethod(activity.getWindow().getDecorView());
                            handleGameReload();
                        }
                    })
                    .setCancelable(false)
                    .show();
        } else {
            if (ErrorHandler.showDialogBy(rtnCode, msg)) {
                return;
            }
            UCCommonHintDialog.showNoCountDown(
                    TextUtils.isEmpty(msg) ? IxriZaCore.getApplication().getString(msgId) : msg,
                    false,
                    (FragmentActivity) activity,
                    IxriZaCore.getApplication().getString(titleId),
                    new Function0<Unit>() {
                        @Override
                        public Unit invoke() {
                            AppUtil.closeInputMethod(activity.getWindow().getDecorView());
                            if (isDeleteAccount) {
                                AccountDeleteManager.getInstance().deleteAccountInfo();
                            }
                            if (showLoginDialog) {
                                EntryProvider.openThirdPartyLoginActivity(false);
                            } else {
                                handleGameReload();
                            }
                            return null;
                        }
                    });
        }
    }

    public void reset() {
        UserLoginHelper.getInstance().reset();
    }

    public void saveLastLoginType(String loginType) {
        UserLoginHelper.getInstance().saveLastLoginType(loginType);
    }

    public String getLastLoginType() {
        return UserLoginHelper.getInstance().getLastLoginType();
    }


    public void handleRemoteLoginFail(boolean silentLogin, Activity activity, int titleId, String rtnCode, String message, int holderId, boolean showLoginDialog, boolean isDeleteAccount) {
        if (silentLogin) {
            UserCallbackManager.getInstance().onUserLoginFailed(rtnCode, message);
        } else {
            showDialog(activity, titleId, rtnCode, message, holderId, showLoginDialog, isDeleteAccount);
        }
    }
}
