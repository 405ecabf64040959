/*
 * Exposes sign-in, guest accounts, account screens, bind queries, the security password and Google
 * Play Games features as static calls. Screen calls go through open or showSettings, which need a
 * FragmentActivity. Platform login and bind accept only the Google code and report through
 * ApiActionCallback. Guest register and login run an HTTP call whose VisitorSubscriber signs the
 * account in before telling the listener. Successes carry userData's user fields, and failures
 * carry failure's errorCode and errorMsg map.
 */
package com.ixriza.sdk.entry;

import android.app.Activity;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.ixriza.sdk.callback.account.OnSafePassAPIResultListener;
import com.ixriza.sdk.component.daemon.emulator.EmulatorCheckUtilV2;
import com.ixriza.sdk.component.http.IxriZaHttp;
import com.ixriza.sdk.component.util.LogUtil;
import com.ixriza.sdk.component.util.ScreenUtil;
import com.ixriza.sdk.core.http.observer.SdkHttpResultObserver;
import com.ixriza.sdk.user.base.AccountManager;
import com.ixriza.sdk.user.base.LoginManager;
import com.ixriza.sdk.user.base.OnUserApiCallbackListener;
import com.ixriza.sdk.user.base.OnUserCallbackListener;
import com.ixriza.sdk.user.base.R;
import com.ixriza.sdk.user.base.UserApiActionCallback;
import com.ixriza.sdk.user.base.UserCallbackManager;
import com.ixriza.sdk.user.base.UserLoginHelper;
import com.ixriza.sdk.user.base.http.UserAccountSubscriber;
import com.ixriza.sdk.user.base.model.AccountInfo;
import com.ixriza.sdk.user.base.model.IxriZaBindPlatform;
import com.ixriza.sdk.user.base.model.IxriZaUserInfo;
import com.ixriza.sdk.user.base.securitypwd.SecurityPwdManager;
import com.ixriza.sdk.user.base.util.RouteUtil;
import com.ixriza.sdk.user.google.GoogleAccountHelper;
import com.ixriza.sdk.user.google.GoogleApi;
import com.ixriza.sdk.user.google.GoogleManager;
import com.ixriza.sdk.user.google.OnGoogleBindListener;
import com.ixriza.sdk.user.google.OnGoogleLoginListener;
import com.ixriza.sdk.user.hikitsugi.HikitsugiManager;
import com.ixriza.sdk.user.ui.AccountSettingFragment;
import com.ixriza.sdk.user.ui.BindFragment;
import com.ixriza.sdk.user.ui.LoginSwitchFragment;
import com.ixriza.sdk.user.ui.ResetSecurityPwdByEmailFragment;
import com.ixriza.sdk.user.ui.ResetSecurityPwdByMobileFragment;
import com.ixriza.sdk.user.ui.UCCommonTipDialog;
import com.ixriza.sdk.user.ui.UserCenterFragment;

import java.util.HashMap;
import java.util.Map;

/**
 * The game's account API: routes each call to the account managers and opens the account screens over the game's
 * activity. Calls may come on the game's own thread; screens are opened on the UI thread.
 */
public class IxriZaAccount {

    /**
     * Only EMAIL, MOBILE and GOOGLE are answered by getUserBindStatus; the other values return
     * false there.
     */
    public enum IxriZaUserPlatform {EMAIL, MOBILE, FACEBOOK, WECHAT, QQ, TWITTER, HIKITSUGI, GOOGLE, HUAWEI}

    /** The platform codes of the game's bind events and calls. */
    private static final int PLATFORM_EMAIL = 0;
    private static final int PLATFORM_MOBILE = 1;
    /**
     * loginWithPlatform and bindWithPlatform reject every code but 10, and getUserBindPlatformInfo
     * maps only 0, 1 and 10 to a name.
     */
    private static final int PLATFORM_GOOGLE = 10;

    /** Every check EmulatorCheckUtilV2 has: qemu, build properties, ABI and CPU. */
    private static final int EMULATOR_ALL_CHECKS = 0x1 | 0x2 | 0x4 | 0x8;

    public static void setOnUserCallbackListener(OnUserCallbackListener listener) {
        UserCallbackManager.getInstance().setOnUserCallbackListener(listener);
    }

    public static void login(Activity activity) {
        LoginManager.getInstance().login(activity);
    }

    /** On an emulator, when asked to check, the game gets the login failure instead of a login. */
    public static void login(Activity activity, boolean checkEmulator) {
        // The check runs only when asked, so with checkEmulator false this is plain
        // login(activity); a hit returns before any login starts.
        if (checkEmulator && EmulatorCheckUtilV2.mayOnEmulator(EMULATOR_ALL_CHECKS)) {
            UserCallbackManager.getInstance().onUserLoginFailed();
            return;
        }
        login(activity);
    }

    /** A silent login: failures go to the game's onUserLoginFailed instead of dialogs. */
    public static void loginForClient(Activity activity) {
        LoginManager.getInstance().login(activity, true);
    }

    /** The account settings; in landscape inside the user centre. */
    public static void showUserCenter(Activity activity) {
        // A null Bundle gives the settings page no action code, unlike
        // showSafePasswordSettingView, which passes one.
        showSettings(activity, null);
    }

    public static void showBindAccountView(Activity activity) {
        open(activity, BindFragment.class.getName(), null);
    }

    public static void showHikitsugiManageView(FragmentActivity activity, int openScenes) {
        HikitsugiManager.showHikitsugiView(activity);
    }

    public static void showSafePasswordSettingView(Activity activity) {
        // The landscape setting code is passed in either orientation; showSettings only decides
        // where the page appears.
        showSettings(activity, securityPwdAction(SecurityPwdManager.CODE_SECURITY_PWD_ACTION_LANDSCAPE_SHOW_SETTING));
    }

    /** The reset page for the kind the account is bound to: email, else mobile. */
    public static void showForgotSafePasswordView(Activity activity) {
        AccountInfo account = AccountManager.getInstance().getLoginedAccount();
        // The action code is chosen from the orientation at call time: landscape gives
        // LANDSCAPE_SHOW_FORGOT and portrait gives PORTRAIT_SHOW_FORGOT.
        Bundle args = securityPwdAction(ScreenUtil.isLandscape(activity)
                ? SecurityPwdManager.CODE_SECURITY_PWD_ACTION_LANDSCAPE_SHOW_FORGOT
                : SecurityPwdManager.CODE_SECURITY_PWD_ACTION_PORTRAIT_SHOW_FORGOT);
        // Email wins when both are bound. With no account, or neither bound, no page opens and
        // only an error is logged, so the game gets no callback.
        if (account != null && account.hasBoundEmail()) {
            open(activity, ResetSecurityPwdByEmailFragment.class.getName(), args);
        } else if (account != null && account.hasBoundMobile()) {
            open(activity, ResetSecurityPwdByMobileFragment.class.getName(), args);
        } else {
            LogUtil.e("no email or mobile bound to reset the security password with");
        }
    }

    /**
     * Wraps one SecurityPwdManager action code in a Bundle under KEY_SECURITY_PWD_ACTION.
     */
    private static Bundle securityPwdAction(String code) {
        Bundle args = new Bundle();
        args.putString(SecurityPwdManager.KEY_SECURITY_PWD_ACTION, code);
        return args;
    }

    /** The settings page; in landscape it is the child page of the user centre. */
    private static void showSettings(final Activity activity, final Bundle args) {
        // In portrait the settings page opens on its own through open, which does its own
        // FragmentActivity check and moves to the UI thread.
        if (!ScreenUtil.isLandscape(activity)) {
            open(activity, AccountSettingFragment.class.getName(), args);
            return;
        }
        // Landscape needs the fragment manager directly, so a plain Activity returns here without
        // any log.
        if (!(activity instanceof FragmentActivity)) {
            return;
        }
        final FragmentActivity fragmentActivity = (FragmentActivity) activity;
        activity.runOnUiThread(() -> {
            UserCenterFragment userCenter = new UserCenterFragment();
            RouteUtil.show(fragmentActivity, userCenter, null, true);
            // Runs pending transactions, such as one queued by RouteUtil.show, so that userCenter
            // is attached before showPage is called on it.
            fragmentActivity.getSupportFragmentManager().executePendingTransactions();
            AccountSettingFragment settings = new AccountSettingFragment();
            // args is null when called from showUserCenter.
            settings.setArguments(args);
            userCenter.showPage(settings);
        });
    }

    public static void showSwitchAccountView(Activity activity) {
        open(activity, LoginSwitchFragment.class.getName(), null);
    }

    /** Asks first; a new guest account then signs in, and the game hears of it as of any login. */
    public static void showStartNewGameView(final Activity activity) {
        // Without a FragmentActivity the dialog cannot be shown, so the call does nothing.
        if (!(activity instanceof FragmentActivity)) {
            return;
        }
        activity.runOnUiThread(() -> {
            UCCommonTipDialog dialog = new UCCommonTipDialog();
            dialog.setMessage(R.string.sdk_uc_start_new_game_message);
            dialog.setPositiveBtnText(activity.getString(R.string.sdk_ok_button), view -> {
                // No listener is passed, and VisitorSubscriber skips a null listener, so the
                // sign-in handling is the only outcome here.
                visitorRegister(activity, null);
            });
            UCCommonTipDialog.show((FragmentActivity) activity, dialog);
        });
    }

    public static void showAccountDeletedHintDialog(final Activity activity) {
        // Unlike open, this accepts any Activity; the title and message come from resources, and
        // the string argument is left empty.
        activity.runOnUiThread(() -> LoginManager.getInstance().showDialog(activity, R.string.sdk_uc_warmPrompt_title, "",
                null, R.string.sdk_uc_account_deleted_message, true, true));
    }

    /** null, and a platform the account cannot hold, are not bound. */
    public static boolean getUserBindStatus(IxriZaUserPlatform platform) {
        AccountInfo account = AccountManager.getInstance().getLoginedAccount();
        if (account == null || platform == null) {
            return false;
        }
        switch (platform) {
            case EMAIL:
                return account.hasBoundEmail();
            case MOBILE:
                return account.hasBoundMobile();
            case GOOGLE:
                // Google has no bound flag here, so a non-empty Google name counts as bound.
                return !TextUtils.isEmpty(account.getGoogleName());
            default:
                return false;
        }
    }

    public static boolean isAccountBound() {
        AccountInfo account = AccountManager.getInstance().getLoginedAccount();
        return account != null && account.hasBoundToChannel();
    }

    public static IxriZaUserInfo getUserInfo() {
        return AccountManager.getInstance().getIxriZaUserInfo();
    }

    /** @return null when the account has nothing bound on that platform */
    public static IxriZaBindPlatform getUserBindPlatformInfo(int platform) {
        AccountInfo account = AccountManager.getInstance().getLoginedAccount();
        if (account == null) {
            return null;
        }
        // Maps the code to the bound name: 0 gives the email, 1 the mobile, 10 the Google name,
        // and any other code null; code 1 with an empty mobile also returns null.
        String name = platform == PLATFORM_EMAIL ? account.getEmail()
                : platform == PLATFORM_MOBILE ? account.getMobile()
                : platform == PLATFORM_GOOGLE ? account.getGoogleName() : null;
        return TextUtils.isEmpty(name) ? null : new IxriZaBindPlatform(platform, name);
    }

    /** Google is the one platform with a module here; any other answers failure. */
    public static void loginWithPlatform(Activity activity, int platform, OnUserApiCallbackListener listener) {
        if (platform != PLATFORM_GOOGLE) {
            // The listener hears the failure at once on the calling thread, with an empty
            // errorCode.
            listener.onUserActionResult(OnUserApiCallbackListener.ACTION_FAILED, failure("", "no login module for platform " + platform));
            return;
        }
        GoogleAccountHelper.getInstance().loginWithGoogle(activity, "", new ApiActionCallback(listener));
    }

    public static void bindWithPlatform(Activity activity, int platform, OnUserApiCallbackListener listener) {
        if (platform != PLATFORM_GOOGLE) {
            listener.onUserActionResult(OnUserApiCallbackListener.ACTION_FAILED, failure("", "no bind module for platform " + platform));
            return;
        }
        GoogleAccountHelper.getInstance().bindGoogle(activity, true, "", new ApiActionCallback(listener));
    }

    @SuppressWarnings("unchecked")
    public static void visitorRegister(Activity activity, OnUserApiCallbackListener listener) {
        // VisitorSubscriber both signs the account in and replies to the listener, which may be
        // null.
        IxriZaHttp.execute(UserLoginHelper.getInstance().getVisitorRegisterObservable(activity), new VisitorSubscriber(listener));
    }

    @SuppressWarnings("unchecked")
    public static void visitorLogin(Activity activity, OnUserApiCallbackListener listener) {
        // Follows the same path as visitorRegister with the guest-login request, so both end in
        // handleRemoteLoginSuccess on success.
        IxriZaHttp.execute(UserLoginHelper.getInstance().getVisitorLoginObservable(activity), new VisitorSubscriber(listener));
    }

    public static void getSafePasswordStatus(OnSafePassAPIResultListener listener) {
        SecurityPwdManager.getInstance().getSafePasswordStatus(listener);
    }

    public static void checkSafePassword(String password, OnSafePassAPIResultListener listener) {
        SecurityPwdManager.getInstance().checkSafePassword(password, listener);
    }

    public static void setOnGoogleBindListener(OnGoogleBindListener listener) {
        GoogleManager.getInstance().setOnGoogleBindListener(listener);
    }

    public static void setOnGoogleLoginListener(OnGoogleLoginListener listener) {
        GoogleManager.getInstance().setOnGoogleLoginListener(listener);
    }

    /** Play Games records video only below Android 13, as GoogleApi.showVideoOverlay does. */
    public static boolean isGoogleVideoRecorderSupported() {
        // TIRAMISU is API 33, so a device on API 32 returns true and one on API 33 or above
        // returns false.
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU;
    }

    public static void unlockGoogleAchievement(String achievementId) {
        googleApi().unlockAchievement(achievementId);
    }

    public static void incrementGoogleAchievement(String achievementId, int step) {
        googleApi().incrementAchievement(achievementId, step);
    }

    public static boolean isGoogleAchievementUnlockable() {
        // Unlockability comes from whether GoogleApi reports Google as bound.
        return googleApi().isGoogleBound();
    }

    public static void viewGoogleAchievementInfo() {
        // Both display calls are posted to the main looper and return before the screen opens.
        new Handler(Looper.getMainLooper()).post(() -> googleApi().displayAchievement());
    }

    public static void showGoogleVideoOverlay() {
        new Handler(Looper.getMainLooper()).post(() -> googleApi().showVideoOverlay());
    }

    /** GoogleManager gives GoogleApi the game's server client id when first made. */
    private static GoogleApi googleApi() {
        // The result is discarded; the call only makes sure the GoogleManager singleton exists
        // before GoogleApi is used.
        GoogleManager.getInstance();
        return GoogleApi.getInstance();
    }

    /** Opens a page by class over the activity, on the UI thread. */
    private static void open(final Activity activity, final String page, final Bundle args) {
        // An activity that cannot host support fragments is logged and skipped, and the game gets
        // no error.
        if (!(activity instanceof FragmentActivity)) {
            LogUtil.e("the account pages need a FragmentActivity: " + activity);
            return;
        }
        final FragmentActivity fragmentActivity = (FragmentActivity) activity;
        activity.runOnUiThread(() -> {
            Fragment fragment;
            try {
                // Builds the page from its class name through the activity's FragmentFactory and
                // class loader; a name that cannot be instantiated is logged and skipped.
                fragment = fragmentActivity.getSupportFragmentManager().getFragmentFactory().instantiate(activity.getClassLoader(), page);
            } catch (Fragment.InstantiationException e) {
                LogUtil.e("page " + page + " cannot be created: " + e);
                return;
            }
            // args may be null, and setArguments on a new fragment accepts that.
            fragment.setArguments(args);
            RouteUtil.show(fragmentActivity, fragment, null, true);
        });
    }

    /** The success data of a call: the signed-in user, as the game's login event gives it. */
    private static Map<String, Object> userData() {
        // A fresh map on each call; it stays empty when there is no user info, so a success can
        // carry no fields.
        Map<String, Object> data = new HashMap<>();
        IxriZaUserInfo userInfo = AccountManager.getInstance().getIxriZaUserInfo();
        if (userInfo != null) {
            data.put("userId", userInfo.getUserId());
            // deviceId is filled from getOriginalId, so the game sees the keys userId, deviceId
            // and authId.
            data.put("deviceId", userInfo.getOriginalId());
            data.put("authId", userInfo.getAuthId());
        }
        return data;
    }

    private static Map<String, Object> failure(String errorCode, String errorMsg) {
        Map<String, Object> data = new HashMap<>();
        // errorCode is a String, empty when no code is known, as in the platform rejections and
        // ApiActionCallback failures.
        data.put("errorCode", errorCode);
        data.put("errorMsg", errorMsg);
        return data;
    }

    /** Turns a platform flow's end into the listener's action. */
    private static class ApiActionCallback extends UserApiActionCallback {
        /**
         * The listener must not be null, because both results call it without a check.
         */
        private final OnUserApiCallbackListener listener;

        ApiActionCallback(OnUserApiCallbackListener listener) {
            this.listener = listener;
        }

        @Override
        public void onSuccess() {
            listener.onUserActionResult(OnUserApiCallbackListener.ACTION_SUCCESS, userData());
        }

        @Override
        public void onFailed() {
            // The platform flow gives no reason here, so the code and the message are both empty
            // strings.
            listener.onUserActionResult(OnUserApiCallbackListener.ACTION_FAILED, failure("", ""));
        }
    }

    /** A guest sign-in: the account signs in as any login does, then the listener hears the end. */
    private static class VisitorSubscriber extends UserAccountSubscriber {
        private final OnUserApiCallbackListener listener;

        VisitorSubscriber(OnUserApiCallbackListener listener) {
            super(false);
            this.listener = listener;
        }

        @Override
        protected void onParseAccountSuccess(AccountInfo accountInfo) {
            // Sign-in handling runs even with no listener, and before userData is read for the
            // reply.
            LoginManager.getInstance().handleRemoteLoginSuccess(accountInfo, true);
            if (listener != null) {
                listener.onUserActionResult(OnUserApiCallbackListener.ACTION_SUCCESS, userData());
            }
        }

        @Override
        protected void onFailed(Throwable throwable) {
            if (listener != null) {
                // A ServerError carries the backend's return code; any other failure gets an empty
                // code.
                String code = throwable instanceof SdkHttpResultObserver.ServerError
                        ? ((SdkHttpResultObserver.ServerError) throwable).getRtnCode() : "";
                // String.valueOf turns a null message into the text "null" rather than a null
                // entry.
                listener.onUserActionResult(OnUserApiCallbackListener.ACTION_FAILED, failure(code, String.valueOf(throwable.getMessage())));
            }
        }
    }
}
