package com.ixriza.sdk.user.google;

/**
 * Told when a Google sign-in reached the game's account.
 */
public interface OnGoogleLoginListener {
    /**
     * No account data is passed with this callback.
     */
    void onLoginSuccess();
}
