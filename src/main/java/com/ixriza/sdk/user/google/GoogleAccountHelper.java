/*
 * Runs the Google sign-in, register and bind flows for the SDK's own account. Each public method
 * first asks GoogleApi for a server auth code, then hands that code to GoogleAccountApi and reacts
 * to the result through a UserAccountSubscriber. On success the session is stored through
 * GoogleManager, and the listeners registered there and the caller's UserApiActionCallback are
 * told. The game is then reloaded or told of the bind. Failures go to
 * GoogleAccountApi.handleFailure and, for login and bind, to the event report. The helper keeps no
 * state beyond its lazily built singleton, so the caller's activity and callback live only inside
 * the anonymous callbacks.
 */
package com.ixriza.sdk.user.google;

import android.app.Activity;

import com.ixriza.sdk.component.util.ToastUtil;
import com.ixriza.sdk.core.IxriZaCore;
import com.ixriza.sdk.user.base.AccountManager;
import com.ixriza.sdk.user.base.LoginManager;
import com.ixriza.sdk.user.base.UserApiActionCallback;
import com.ixriza.sdk.user.base.UserEventReportManager;
import com.ixriza.sdk.user.base.http.UserAccountSubscriber;
import com.ixriza.sdk.user.base.model.AccountInfo;

public class GoogleAccountHelper {

    /**
     * Volatile so that the double-checked locking in getInstance never hands another thread a
     * partly built helper.
     */
    public static volatile GoogleAccountHelper instance;

    private GoogleAccountHelper() {
        // GoogleManager gives GoogleApi the game's server client id when first made.
        GoogleManager.getInstance();
    }

    /**
     * Double-checked locking: the unlocked null test skips the lock once the helper exists, and
     * the second test inside the lock stops two racing threads from each building one.
     */
    public static GoogleAccountHelper getInstance() {
        if (instance == null) {
            synchronized (GoogleAccountHelper.class) {
                if (instance == null) {
                    instance = new GoogleAccountHelper();
                }
            }
        }
        return instance;
    }


    //Google登录
    public void loginWithGoogle(final Activity activity, final String from, final UserApiActionCallback callback) {
        // A null activity returns at once without calling any callback method, so the caller hears
        // nothing at all.
        if(activity == null)
            return;

        // silent is false, so GoogleApi shows its progress dialog before the account chooser; the
        // auth code arrives later in onLoginSuccess, after the activity result has been passed
        // back to GoogleApi.
        GoogleApi.getInstance().login(activity, false, new OnAuthCallBack() {
            @Override
            public void onLoginSuccess(String authCode) {
                // Exchanges the auth code with the SDK server; the hooks below map the
                // subscriber's lifecycle onto the caller's start, complete, success and failure
                // callbacks.
                GoogleAccountApi.login(activity, authCode, new UserAccountSubscriber() {
                    @Override
                    public void doOnStart() {
                        // super runs first, so whatever the base subscriber does on start happens
                        // before the caller's onStart.
                        super.doOnStart();
                        {
                            if (callback != null) {
                                callback.onStart();
                            }
                        }
                    }

                    @Override
                    public void doOnComplete() {
                        super.doOnComplete();
                        {
                            if (callback != null) {
                                callback.onComplete();
                            }
                        }
                    }

                    @Override
                    public void onParseAccountSuccess(AccountInfo accountInfo) {
                        // Order on success: toast, store the session, GoogleManager's login
                        // listener, the caller's onSuccess, game reload, and last the success
                        // event under the googlelogin key with the caller's from tag.
                        ToastUtil.showToastShort(activity, R.string.sdk_logged_in_message);

                        // Stored before any listener or the reload is told, so they all run after
                        // the new session is saved.
                        GoogleManager.getInstance().saveSessionAndUserHistory(accountInfo);
                        OnGoogleLoginListener loginListener = GoogleManager.getInstance().getOnGoogleLoginListener();
                        if (loginListener != null) {
                            loginListener.onLoginSuccess();
                        }
                        if (callback != null) {
                            callback.onSuccess();
                        }
                        GoogleManager.getInstance().handleReloadGame();

                        UserEventReportManager.getInstance().reportPVResult("googlelogin",from,"success",null);
                    }

                    @Override
                    public void onFailed(Throwable throwable) {
                        // callback.onComplete is left to doOnComplete.
                        super.onFailed(throwable);
                        // Shared failure handling runs first, then the caller's onFailed, then a
                        // failure report that carries the throwable itself rather than a result
                        // string.
                        GoogleAccountApi.handleFailure(throwable);
                        if (callback != null) {
                            callback.onFailed();
                        }

                        UserEventReportManager.getInstance().reportPVResult("googlelogin",from,throwable);
                    }
                });
            }

            @Override
            public void onLoginError(Throwable throwable) {
                // A failure to get the auth code shows a toast, reports and tells the caller.
                showToast(activity,R.string.sdk_google_connection_failed_message);
                if (callback != null) {
                    callback.onFailed();
                }

                UserEventReportManager.getInstance().reportPVResult("googlelogin",from,throwable);
            }
        });

    }

    //Google注册
    public void registerWithGoogle(final Activity activity, final UserApiActionCallback callback) {
        // Same early return as login: a null activity gets no callback.
        if(activity == null)
            return;

        GoogleApi.getInstance().login(activity, false, new OnAuthCallBack() {
            @Override
            public void onLoginSuccess(String authCode) {
                // Unlike login, this path shows no toast and sends no event report; on success it
                // also records a registration through GoogleManager before telling the caller.
                GoogleAccountApi.register(activity, authCode, new UserAccountSubscriber() {
                    @Override
                    public void doOnStart() {
                        super.doOnStart();
                        {
                            if (callback != null) {
                                callback.onStart();
                            }
                        }
                    }

                    @Override
                    public void doOnComplete() {
                        super.doOnComplete();
                        {
                            if (callback != null) {
                                callback.onComplete();
                            }
                        }
                    }

                    @Override
                    public void onParseAccountSuccess(AccountInfo accountInfo) {
                        GoogleManager.getInstance().saveSessionAndUserHistory(accountInfo);
                        GoogleManager.getInstance().reportRegister();
                        if (callback != null) {
                            callback.onSuccess();
                        }

                        GoogleManager.getInstance().handleReloadGame();
                    }

                    @Override
                    public void onFailed(Throwable throwable) {
                        // On failure only the shared handling runs; the caller's onFailed is not
                        // called from this method.
                        super.onFailed(throwable);
                        GoogleAccountApi.handleFailure(throwable);
                    }
                });
            }

            @Override
            public void onLoginError(Throwable throwable) {
                // A failure to get the auth code here only shows the toast; the callback is not
                // told.
                showToast(activity,R.string.sdk_google_connection_failed_message);
            }
        });
    }


    //绑定Google
    public void bindGoogle(final Activity activity, final boolean notifyBindListener, final String from, final UserApiActionCallback callback) {
        if(activity == null)
            return;

        GoogleApi.getInstance().login(activity, false, new OnAuthCallBack() {
            @Override
            public void onLoginSuccess(String authCode) {
                // The fresh auth code goes straight to bindWithToken, which does the server bind;
                // notifyBindListener and from pass through unchanged.
                bindWithToken(activity,authCode,notifyBindListener,from,callback);

            }

            @Override
            public void onLoginError(Throwable throwable) {
                showToast(activity,R.string.sdk_google_connection_failed_message);
                if (callback != null) {
                    callback.onFailed();
                }

                // Reported under googlebind, the same key bindWithToken uses, so auth-code
                // failures and server failures of a bind share one event name.
                UserEventReportManager.getInstance().reportPVResult("googlebind",from,throwable);
            }
        });
    }

    //用Google授权码绑定
    public void bindWithToken(final Activity activity, final String authCode , final boolean notifyBindListener, final String from, final UserApiActionCallback callback) {
        // notifyBindListener is passed to the subscriber and also gates the caller's start,
        // complete and failure callbacks and the bind-failure listener.
        GoogleAccountApi.bind(activity, authCode, new UserAccountSubscriber(notifyBindListener) {
            @Override
            public void doOnStart() {
                super.doOnStart();
                {
                    if (notifyBindListener && callback != null)
                        callback.onStart();
                }
            }

            @Override
            public void doOnComplete() {
                super.doOnComplete();
                {
                    if (notifyBindListener && callback != null)
                        callback.onComplete();
                }
            }

            @Override
            public void onParseAccountSuccess(AccountInfo accountInfo) {
                // Order on success: store the session, the bind listener with the refreshed user
                // info, the login listener, the game bound signal, the caller's onSuccess, then
                // the report. onSuccess and both listeners run even when notifyBindListener is
                // false.
                GoogleManager.getInstance().saveSessionAndUserHistory(accountInfo);

                OnGoogleBindListener googleBindListener = GoogleManager.getInstance().getOnGoogleBindListener();
                if (googleBindListener != null) {
                    // The user info is read from AccountManager after the session has been saved
                    // above.
                    googleBindListener.onBindSuccess(AccountManager.getInstance().getIxriZaUserInfo());
                }

                OnGoogleLoginListener loginListener = GoogleManager.getInstance().getOnGoogleLoginListener();
                if(loginListener != null){
                    loginListener.onLoginSuccess();
                }

                // The game and the caller are told about the bind.
                LoginManager.getInstance().handleGameBound(10);
                if (callback != null) {
                    callback.onSuccess();
                }

                UserEventReportManager.getInstance().reportPVResult("googlebind",from,"success",null);

            }

            @Override
            public void onFailed(Throwable throwable) {
                super.onFailed(throwable);
                GoogleAccountApi.handleFailure(throwable);

                // The failure report is sent whatever notifyBindListener says; only the bind
                // listener and the caller's onFailed are gated by it.
                UserEventReportManager.getInstance().reportPVResult("googlebind",from,throwable);

                OnGoogleBindListener googleBindListener = GoogleManager.getInstance().getOnGoogleBindListener();
                if (notifyBindListener && googleBindListener != null) {
                    googleBindListener.onBindFailed();
                }
                if (notifyBindListener && callback != null) {
                    callback.onFailed();
                }
            }
        });

    }

    public final void showToast(Activity activity,int stringId){
        // Falls back to the application context when no activity is given, so the toast can still
        // be shown.
        ToastUtil.showToastLong(activity == null ? IxriZaCore.getApplicationContext() : activity,stringId);
    }

}
