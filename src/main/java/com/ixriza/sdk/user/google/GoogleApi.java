/*
 * Wraps Google Sign-In and Play Games for the SDK. login builds a sign-in client that asks for a
 * server auth code with the games and profile scopes, signs out any current account and starts the
 * Google chooser. The activity result must be passed back through handleActivityResult, whose
 * handleSignInResult gives the auth code to the OnAuthCallBack saved by the last login call. The
 * singleton shares state across calls: a weak reference to the last login activity, that callback,
 * the Play Games clients built from the signed-in account, and two flags that make a login started
 * from displayAchievement or showVideoOverlay open that screen once sign-in finishes. Achievement
 * updates run only when the SDK account has a Google name.
 */
package com.ixriza.sdk.user.google;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;

import com.google.android.gms.auth.api.Auth;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.auth.api.signin.GoogleSignInResult;
import com.google.android.gms.auth.api.signin.GoogleSignInStatusCodes;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.Scope;
import com.google.android.gms.games.AchievementsClient;
import com.google.android.gms.games.Games;
import com.google.android.gms.games.GamesClient;
import com.google.android.gms.games.VideosClient;
import com.google.android.gms.games.video.CaptureState;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.ixriza.sdk.component.logger.IxriZaLogger;
import com.ixriza.sdk.component.util.LogUtil;
import com.ixriza.sdk.component.util.ToastUtil;
import com.ixriza.sdk.core.IxriZaCore;
import com.ixriza.sdk.core.util.GoogleServiceUtil;
import com.ixriza.sdk.user.BaseApi;
import com.ixriza.sdk.user.base.AccountManager;
import com.ixriza.sdk.user.base.model.AccountInfo;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

/**
 * showDialog and hideDialog, used below but not declared here, are inherited from BaseApi.
 */
public class GoogleApi extends BaseApi {

    /**
     * Weak so the singleton does not keep the last login activity from being collected; it is
     * replaced on each login and cleared by clearCallbacks.
     */
    public WeakReference<Activity> activityRef;
    /**
     * Holds only the callback of the latest login call; a second login before the first finishes
     * replaces it, so the result goes to the newer caller.
     */
    public OnAuthCallBack callback;

    // Client used to sign in with Google APIs
    public GoogleSignInClient signInClient;

    /**
     * Play Games clients bound to the signed-in account; initClients fills only the null ones,
     * while handleSignInResult rebuilds all three for the account just signed in.
     */
    public AchievementsClient achievementsClient;
    public GamesClient gamesClient;
    public VideosClient videosClient;

    /**
     * Set when a Play Games screen is asked for before sign-in; handleSignInResult opens the
     * screen, then clears both flags after a result with an account and after a failed result.
     */
    public boolean openAchievementsOnLogin;
    public boolean openOverlayOnLogin;

    /**
     * Given to requestServerAuthCode; it must be set before the first login, because the sign-in
     * client is built once and then reused.
     */
    public String serverClientId;

    /**
     * Request codes passed to startActivityForResult; handleActivityResult compares them to route
     * the returned result.
     */
    public static final int REQUEST_ACHIEVEMENTS = 9002;

    public static final int REQUEST_SIGN_IN = 9001;

    /**
     * handleActivityResult has no branch for this code, so its result only hides the dialog.
     */
    public static final int REQUEST_CAPTURE_OVERLAY = 9011;

    public GoogleApi() {

    }

    public static GoogleApi getInstance() {
        return InstanceHolder.getInstance();
    }

    /**
     * The holder's static field is built when the holder class is first initialised, which the JVM
     * does once, so getInstance needs no locking.
     */
    public static class InstanceHolder {
        public static GoogleApi instance = new GoogleApi();

        public static GoogleApi getInstance() {
            return instance;
        }
    }

    public void setServerClientId(String serverClientId) {
        this.serverClientId = serverClientId;
    }

    public void login(Activity activity, boolean silent, OnAuthCallBack callback) {
        // With a null activity the callback gets onLoginError(null), and neither the activity nor
        // the callback is stored.
        if (activity == null) {
            if (callback != null)
                callback.onLoginError(null);

            return;
        }
        // Kept for the result that arrives later through handleActivityResult, which needs both
        // the activity and the callback.
        this.activityRef = new WeakReference<>(activity);
        this.callback = callback;

        // The client is built once with the serverClientId of that moment; later changes to
        // serverClientId do not reach it.
        if (signInClient == null) {
            GoogleSignInOptions gso = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_GAMES_SIGN_IN)
                    .requestProfile()
                    .requestServerAuthCode(serverClientId)
                    .requestScopes(new Scope("https://www.googleapis.com/auth/games"), new Scope("profile"))
                    .build();
            signInClient = GoogleSignIn.getClient(activity, gso);
        }

        if (isPlayServicesAvailable(activity)) {
            // silent only decides whether the progress dialog is shown; the sign-in screen is
            // still started.
            if(!silent)
                showDialog(activity);
            try {
                //先执行登出，再强制弹出登录界面，让用户选取用哪个账号登录google
                signOutThenSignIn();
            } catch (Throwable throwable) {
                // An exception thrown while starting sign-in is only logged here; the callback is
                // not told.
                IxriZaLogger.logError("common", throwable);
            }
        }else {
            notifyLoginError(new RuntimeException("google services unavailable"));
        }
    }

    public void incrementAchievement(String achievementId, int amount) {
        LogUtil.d("incrementAchievement(GoogleApi.java:208)-->>调用增量成就");

        // Needs a logged-in SDK account with a Google name and clients that already exist;
        // otherwise it returns without incrementing and without starting sign-in.
        AccountInfo accountInfo = AccountManager.getInstance().getLoginedAccount();
        if(accountInfo == null){
            return;
        }

        if(!TextUtils.isEmpty(accountInfo.getGoogleName())){

            LogUtil.d("incrementAchievement(GoogleApi.java:212)-->>已绑定Google，准备增量");

            if (achievementsClient != null && gamesClient != null) {
                // Show Play Games popups over the game content.
                gamesClient.setViewForPopups(IxriZaCore.getGameActivity().getWindow().getDecorView().findViewById(android.R.id.content));
                // The task's outcome is only logged, and nothing is passed back to the caller.
                achievementsClient.incrementImmediate(achievementId, amount)
                        .addOnFailureListener(new OnFailureListener() {
                    @Override
                    public void onFailure(Exception e) {
                        LogUtil.d("incrementAchievement(GoogleApi.java:221)-->>" + Log.getStackTraceString(e));
                    }
                }).addOnSuccessListener(new OnSuccessListener<Boolean>() {
                    @Override
                    public void onSuccess(Boolean aBoolean) {
                        //增量成就成功
                        LogUtil.d("incrementAchievement(GoogleApi.java:221)-->>增量成就成功" + aBoolean);
                    }
                });
            }

        }else {
            LogUtil.d("incrementAchievement(GoogleApi.java:231)-->>未绑定google，不执行增量");
        }

    }

    /**
     * 解锁成就
     * @param achievementId 成就ID
     */
    public void unlockAchievement(String achievementId) {
        LogUtil.d("unlockAchievement(GoogleApi.java:194)-->>调用解锁成就");

        // Same guards as incrementAchievement: no logged-in account, no Google name, or missing
        // clients means nothing is unlocked.
        AccountInfo accountInfo = AccountManager.getInstance().getLoginedAccount();
        if(accountInfo == null){
            return;
        }

        if(!TextUtils.isEmpty(accountInfo.getGoogleName())){
            LogUtil.d("unlockAchievement(GoogleApi.java:197)-->>已绑定Google，准备解锁");

            if (achievementsClient != null && gamesClient != null) {
                // Show Play Games popups over the game content.
                gamesClient.setViewForPopups(IxriZaCore.getGameActivity().getWindow().getDecorView().findViewById(android.R.id.content));
                achievementsClient.unlockImmediate(achievementId).addOnSuccessListener(new OnSuccessListener<Void>() {
                    @Override
                    public void onSuccess(Void aVoid) {
                        LogUtil.d("unlockAchievement(GoogleApi.java:202)-->>解锁成就成功");
                    }
                }).addOnFailureListener(new OnFailureListener() {
                    @Override
                    public void onFailure(Exception e) {
                        LogUtil.d("unlockAchievement(GoogleApi.java:202)-->>" + Log.getStackTraceString(e));
                    }
                });
            }

        }else {
            LogUtil.d("unlockAchievement(GoogleApi.java:205)-->>未绑定google，不执行解锁");
        }

    }

    /**
     * 显示成就界面
     */
    public void displayAchievement() {
        LogUtil.d("displayAchievement(GoogleApi.java:473)-->>打开成就");

        // initClients is true only with a Google account and a live login activity, so the screen
        // opens at once; otherwise the flag defers it to handleSignInResult.
        if(initClients()){
            LogUtil.d("displayAchievement(GoogleApi.java:478)-->>已授权google，直接打开成就");
            showAchievements();
        }else {
            LogUtil.d("displayAchievement(GoogleApi.java:485)-->>未授权google，授权");
            openAchievementsOnLogin = true;

            // With a null callback, the sign-in result only drives the deferred screen and the
            // possible bind in handleSignInResult; errors are dropped.
            login(IxriZaCore.getGameActivity(),false,null);
        }
    }

    public final void showAchievements() {
        if (achievementsClient != null) {
            // The login listener is told each time the screen opens, including right after a
            // deferred sign-in.
            OnGoogleLoginListener googleLoginListener = GoogleManager.getInstance().getOnGoogleLoginListener();
            if(googleLoginListener != null){
                googleLoginListener.onLoginSuccess();
            }
            achievementsClient
                    .getAchievementsIntent()
                    .addOnSuccessListener(new OnSuccessListener<Intent>() {
                        @Override
                        public void onSuccess(Intent intent) {
                            // Started with REQUEST_ACHIEVEMENTS so that handleActivityResult can
                            // recognise the result when it is passed back.
                            IxriZaCore.getGameActivity().startActivityForResult(intent, REQUEST_ACHIEVEMENTS);
                        }
                    })
                    .addOnFailureListener(new OnFailureListener() {
                        @Override
                        public void onFailure(Exception e) {
                            // -1 matches no case in reportFailure's switch, so the failure is
                            // logged as an ordinary error.
                            reportFailure(e, -1);
                        }
                    });
        }
    }

    public void showVideoOverlay() {

        // On Android 13 (API 33) and later the overlay is not offered and the message toast is
        // shown instead.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU){
            ToastUtil.showToastLong(IxriZaCore.getGameActivity(), R.string.sdk_record_video_not_support_message);
        }else {
            if(initClients()){
                showCaptureOverlay();
            }else {
                LogUtil.d("showVideoOverlay(GoogleApi.java:502)-->>未授权google，授权");
                // The flag defers the overlay until handleSignInResult has built clients for the
                // new account.
                openOverlayOnLogin = true;

                login(IxriZaCore.getGameActivity(),false,null);
            }
        }

    }

    public final void showCaptureOverlay(){
        try {
            // Reads the capture state first and requests the overlay intent only when the overlay
            // is neither visible nor capturing; a failed task or empty state shows the message
            // toast instead.
            Games.getVideosClient(activityRef.get(), GoogleSignIn.getLastSignedInAccount(activityRef.get())).getCaptureState()
                    .addOnCompleteListener(new OnCompleteListener<CaptureState>() {
                        @Override
                        public void onComplete(Task<CaptureState> task) {
                            if (task.isSuccessful() && task.getResult() != null) {
                                if(!task.getResult().isOverlayVisible() && !task.getResult().isCapturing()){
                                    Games.getVideosClient(activityRef.get(), GoogleSignIn.getLastSignedInAccount(activityRef.get())).getCaptureOverlayIntent()
                                            .addOnSuccessListener(new OnSuccessListener<Intent>() {
                                                @Override
                                                public void onSuccess(Intent intent) {
                                                    activityRef.get().startActivityForResult(intent, REQUEST_CAPTURE_OVERLAY);
                                                }
                                            }).addOnFailureListener(new OnFailureListener() {
                                                @Override
                                                public void onFailure(Exception e) {
                                                    showToast(R.string.sdk_record_video_not_support_message);
                                                }
                                            });
                                }
                            }else {
                                showToast(R.string.sdk_record_video_not_support_message);

                            }
                        }
                    });

        }catch (Exception e){
            // Any exception while requesting the state shows the same toast and is logged.
            showToast(R.string.sdk_record_video_not_support_message);

            IxriZaLogger.logError("common", e);
        }

    }

    public void handleActivityResult(int requestCode, int resultCode, Intent intent) {
        try {
            // The dialog shown by login is hidden for every request code before the result is
            // routed.
            hideDialog();
            if (requestCode == REQUEST_SIGN_IN) {
                // The returned intent is parsed into a GoogleSignInResult whose status decides
                // success, cancel or error in handleSignInResult.
                GoogleSignInResult result = Auth.GoogleSignInApi.getSignInResultFromIntent(intent);
                handleSignInResult(result);
            }else if(requestCode == REQUEST_ACHIEVEMENTS){
                if(resultCode == 10001){
                    // The user signed out during the achievements flow.
                    if(signInClient != null){
                        signInClient.signOut();
                    }
                }
            }
        } catch (Exception e) {
            hideDialog();
            IxriZaLogger.logError("common", e);
        }
    }

    public final boolean initClients(){
        boolean success = false;
        // Returns true only when Google has a last signed-in account and the last login activity
        // is still alive; it creates only the clients that are missing, so clients built for an
        // earlier account are kept.
        GoogleSignInAccount account = GoogleSignIn.getLastSignedInAccount(IxriZaCore.getApplicationContext());
        if (account != null && activityRef != null && activityRef.get() != null) {
            if(achievementsClient == null){
                achievementsClient = Games.getAchievementsClient(activityRef.get(), account);
            }

            if(gamesClient == null){
                gamesClient = Games.getGamesClient(activityRef.get(), account);
            }

            if(videosClient == null){
                videosClient = Games.getVideosClient(activityRef.get(), account);
            }
            success = true;
        }

        return success;
    }

    /**
     * 退出登入，再弹出登录框给用户选择登录哪个账号
     */
    public final void signOutThenSignIn(){
        // startSignIn is called from the completion listener, so it runs once the sign-out
        // finishes, whether it succeeded or not; a failed sign-out is only reported.
        if(initClients()){
            if(signInClient != null){
                //退出登入
                signInClient.signOut()
                        .addOnCompleteListener(new OnCompleteListener<Void>() {
                            @Override
                            public void onComplete(Task<Void> task) {
                                if (!task.isSuccessful()) {
                                    reportFailure(new RuntimeException("sign out failed"), -1);
                                }
                                //弹出登录窗口
                                startSignIn();
                            }
                        });
            }
        }else {
            //弹出登录窗口
            startSignIn();
        }

    }

    public final void startSignIn() {
        try {
            // Without a client or a live activity, the dialog is hidden and the callback gets
            // onLoginError(null).
            if (signInClient != null && activityRef != null && activityRef.get() != null) {
                Intent signInIntent = signInClient.getSignInIntent();
                activityRef.get().startActivityForResult(signInIntent, REQUEST_SIGN_IN);
            } else {
                hideDialog();
                notifyLoginError(null);
            }
        } catch (Exception e) {
            hideDialog();
            notifyLoginError(e);
            IxriZaLogger.logError("common", e);
        }
    }

    public final void notifyLoginError(Throwable throwable) {
        // Goes to the callback of the latest login; after a deferred-screen login or
        // clearCallbacks the callback is null and the error is dropped.
        if (callback != null)
            callback.onLoginError(throwable);
    }

    public final void handleSignInResult(GoogleSignInResult result) {
        if (result.isSuccess()) {
            GoogleSignInAccount account = result.getSignInAccount();
            if (account != null) {
                if (activityRef != null && activityRef.get() != null) {
                    achievementsClient = Games.getAchievementsClient(activityRef.get(), account);
                    gamesClient = Games.getGamesClient(activityRef.get(), account);
                    videosClient = Games.getVideosClient(activityRef.get(), account);
                }

                // Screens opened by the flags run once the fresh clients above are created, so they
                // show this sign-in's player.
                if(openAchievementsOnLogin){
                    // Opened before the auth-code check, so an empty auth code still lets the
                    // screen open.
                    showAchievements();
                }

                //打开录屏
                if(openOverlayOnLogin){
                    showCaptureOverlay();
                }

                String authCode = account.getServerAuthCode();
                // An empty server auth code fails the login even though Google sign-in itself
                // succeeded, because the SDK server needs that code.
                if (TextUtils.isEmpty(authCode)) {
                    RuntimeException exception = new RuntimeException("authCode is empty");
                    reportFailure(exception, -1);
                    notifyLoginError(exception);
                } else {
                    if (callback != null)
                        callback.onLoginSuccess(authCode);

                    // A sign-in started for a Play Games screen also asks GoogleManager to bind
                    // the code to the current SDK account, but only when that account has no
                    // Google name yet, passing false and no callback.
                    if(openAchievementsOnLogin || openOverlayOnLogin){

                        //并且当前账号还未绑定google
                        AccountInfo accountInfo = AccountManager.getInstance().getLoginedAccount();
                        if(accountInfo != null && TextUtils.isEmpty(accountInfo.getGoogleName())){
                            LogUtil.w("onSuccess(GoogleApi.java:141)-->>打开成就并当前账号还未绑定google，执行异步绑定");
                            if(activityRef != null && activityRef.get() != null)
                                GoogleManager.getInstance().bindWithAuthCode(activityRef.get(),authCode,false,null);
                        }

                    }
                }

                // Cleared after the auth code is handled, so the next plain login does not open a
                // screen again.
                openAchievementsOnLogin = false;
                openOverlayOnLogin = false;

            } else {
                RuntimeException exception = new RuntimeException("google account is null");
                reportFailure(exception, -1);
                notifyLoginError(exception);
            }

        } else {
            String message = result.getStatus().getStatusMessage();
            int code =result.getStatus().getStatusCode();
            // Cleared on failure too, so a cancelled deferred sign-in does not open a screen on a
            // later login.
            openAchievementsOnLogin = false;
            openOverlayOnLogin = false;
            RuntimeException exception = new RuntimeException("google sign in failed:" + code);

            reportFailure(exception, code);

            // Cancellation codes go to onLoginCancel rather than onLoginError; for example,
            // SIGN_IN_CANCELLED also reaches the silent cancel case in reportFailure, so it is not
            // logged.
            if( code == CommonStatusCodes.CANCELED || code == GoogleSignInStatusCodes.SIGN_IN_CANCELLED){
                //user cancel
                if(callback != null){
                    callback.onLoginCancel();
                }
            }else {
                notifyLoginError(exception);
            }

        }
    }

    public final boolean isPlayServicesAvailable(Activity activity) {
        return GoogleServiceUtil.isGooglePlayServicesAvailableOrShowErrorDialog(activity);
    }

    public boolean isGoogleBound() {

        AccountInfo accountInfo = AccountManager.getInstance().getLoginedAccount();
        if(accountInfo == null){
            return false;
        }
        // Needs both a Google name on the SDK account and initClients succeeding, so it is false
        // once the login activity is gone even if Google still holds an account; initClients also
        // builds any missing clients.
        return !TextUtils.isEmpty(AccountManager.getInstance().getLoginedAccount().getGoogleName()) && initClients();
    }

    public String getServerAuthCode(){
        // Stays empty when Google has no signed-in account; with an account, the account's own
        // code is returned, which may be null.
        String authCode = "";
        GoogleSignInAccount account = GoogleSignIn.getLastSignedInAccount(IxriZaCore.getApplicationContext());
        if(account != null){
            authCode = account.getServerAuthCode();
        }

        return authCode;
    }

    public void clearCallbacks() {
        // After this, a sign-in result finds no callback to tell and no activity to build clients
        // from.
        this.callback = null;
        this.activityRef = null;
    }

    public final void showToast(int stringId) {
        Context context = IxriZaCore.getApplicationContext();
        // Prefers the live login activity, falling back to the application context.
        if (activityRef != null && activityRef.get() != null)
            context = activityRef.get();

        ToastUtil.showToastLong(context, stringId);
    }

    public final void reportFailure(Exception exception, int statusCode) {
        try {
            // Capacity 4 with load factor 1 holds the two entries put below without resizing.
            Map<String, String> params = new HashMap<>(4, 1f);
            params.put("where", "GoogleApi|reportFailure, version:" + GoogleServiceUtil.GOOGLE_CLIENT_VERSION);
            params.put("exception", Log.getStackTraceString(exception));
            // SIGN_IN_REQUIRED and DEVELOPER_ERROR are logged as fatal GoogleConfigError,
            // cancellations are not logged, and any other code, including the -1 passed elsewhere
            // in this class, is logged as an ordinary error.
            switch (statusCode) {
                case CommonStatusCodes.SIGN_IN_REQUIRED:
                case CommonStatusCodes.DEVELOPER_ERROR:
                    IxriZaLogger.logFatal("common", exception, params, "GoogleConfigError", "");
                    break;
                case CommonStatusCodes.CANCELED:
                case GoogleSignInStatusCodes.SIGN_IN_CANCELLED:
                    //user cancel
                    break;
                default:
                    IxriZaLogger.logError("common", exception, params);
            }
        } catch (Throwable throwable) {
            // Errors raised while reporting are only printed, so reporting never breaks the
            // calling flow.
            LogUtil.e(Log.getStackTraceString(throwable));
        }
    }
}
