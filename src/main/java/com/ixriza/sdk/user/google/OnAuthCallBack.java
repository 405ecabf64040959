package com.ixriza.sdk.user.google;

/**
 * Hears how a Google sign-in for a server auth code ended; a cancel does nothing unless overridden.
 */
public abstract class OnAuthCallBack {

    /**
     * authCode is the server auth code the Google sign-in returned.
     */
    public abstract void onLoginSuccess(String authCode);

    public abstract void onLoginError(Throwable throwable);

    public void onLoginCancel() {
    }
}
