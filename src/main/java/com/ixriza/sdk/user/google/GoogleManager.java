package com.ixriza.sdk.user.google;

import android.app.Activity;

import com.ixriza.sdk.core.IxriZaCore;
import com.ixriza.sdk.user.base.AbstractUserInstance;
import com.ixriza.sdk.user.base.PassportManager;
import com.ixriza.sdk.user.base.UserApiActionCallback;
import com.ixriza.sdk.user.base.UserLoginCacheManager;
import com.ixriza.sdk.user.base.model.AccountInfo;

/**
 * The Google way of signing in: holds the game's Google listeners and keeps what a Google sign-in returns. Made
 * once, it gives GoogleApi the game's server client id, from the string resource the game supplies.
 */
public class GoogleManager extends AbstractUserInstance {

    /**
     * Set by the game. Null until set, so callers must check the getters' results.
     */
    private OnGoogleLoginListener onGoogleLoginListener;
    private OnGoogleBindListener onGoogleBindListener;

    private static class SingletonHolder {
        /**
         * Made on the first getInstance, once; class initialisation makes this thread-safe.
         */
        private static final GoogleManager INSTANCE = new GoogleManager();
    }

    private GoogleManager() {
        // Reads a resource, so the core application context must be set before the first
        // getInstance.
        GoogleApi.getInstance().setServerClientId(IxriZaCore.getApplicationContext().getString(R.string.sdk_google_server_client_id));
    }

    public static GoogleManager getInstance() {
        return SingletonHolder.INSTANCE;
    }

    @Override
    public String getName() {
        // Names this way of signing in.
        return "google";
    }

    public OnGoogleLoginListener getOnGoogleLoginListener() {
        return onGoogleLoginListener;
    }

    public void setOnGoogleLoginListener(OnGoogleLoginListener listener) {
        onGoogleLoginListener = listener;
    }

    public OnGoogleBindListener getOnGoogleBindListener() {
        return onGoogleBindListener;
    }

    public void setOnGoogleBindListener(OnGoogleBindListener listener) {
        onGoogleBindListener = listener;
    }

    /** Keeps the session for the next automatic login and the account in the list of recent accounts. */
    public void saveSessionAndUserHistory(AccountInfo accountInfo) {
        // The session is saved before the account joins the recent-accounts list.
        PassportManager.getInstance().saveAutoLoginSession(accountInfo);
        UserLoginCacheManager.updateUserOrAdd(accountInfo);
    }

    public void bindWithAuthCode(Activity activity, String authCode, boolean notifyBindListener, UserApiActionCallback callback) {
        // notifyBindListener is handed to GoogleAccountHelper unchanged.
        GoogleAccountHelper.getInstance().bindWithToken(activity, authCode, notifyBindListener, "", callback);
    }
}
