/*
 * Singleton that keeps the one game listener and forwards login success, login failure and bind
 * events to it. Each forward does nothing while no listener is set.
 */
package com.ixriza.sdk.user.base;

/**
 * Holds the game's OnUserCallbackListener and tells it the account events.
 */
public class UserCallbackManager {
    /**
     * Only one listener is held; a later set replaces the earlier one, and setting null silences
     * all events.
     */
    private OnUserCallbackListener onUserCallbackListener;

    private static class SingletonHolder {
        private static final UserCallbackManager INSTANCE = new UserCallbackManager();
    }

    private UserCallbackManager() {
    }

    public static UserCallbackManager getInstance() {
        return SingletonHolder.INSTANCE;
    }

    public OnUserCallbackListener getOnUserCallbackListener() {
        return onUserCallbackListener;
    }

    public void setOnUserCallbackListener(OnUserCallbackListener listener) {
        onUserCallbackListener = listener;
    }

    /**
     * User info is read from AccountManager at the moment of the call, so the account must already
     * be stored when this fires.
     */
    public void onUserLoginSuccess() {
        if (onUserCallbackListener != null) {
            onUserCallbackListener.onUserLoginSuccess(AccountManager.getInstance().getIxriZaUserInfo());
        }
    }

    /**
     * With no code known, the game receives "" for both the code and the message rather than null.
     */
    public void onUserLoginFailed() {
        onUserLoginFailed("", "");
    }

    public void onUserLoginFailed(String rtnCode, String msg) {
        if (onUserCallbackListener != null) {
            onUserCallbackListener.onUserLoginFailed(rtnCode, msg);
        }
    }

    public void onUserBound(int platform) {
        if (onUserCallbackListener != null) {
            onUserCallbackListener.onUserBound(platform);
        }
    }
}
