package com.ixriza.sdk.user.base;

/**
 * Hears the stages of an account call; every stage does nothing unless overridden.
 */
public class UserApiActionCallback {

    public void onStart() {
    }

    public void onComplete() {
    }

    public void onSuccess() {
    }

    public void onFailed() {
    }

    /**
     * @return true when the error was handled here
     */
    public boolean onServerError(String code, String message) {
        // Returning false by default leaves the error to the caller's own handling.
        return false;
    }
}
