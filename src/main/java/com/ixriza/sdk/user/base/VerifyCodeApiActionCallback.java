package com.ixriza.sdk.user.base;

/**
 * Hears the sending of a verification code; a failure carries the server's code, "" when there is none.
 */
public abstract class VerifyCodeApiActionCallback {

    /**
     * All four stages are abstract, so every subclass must handle each one.
     */
    public abstract void onStart();

    public abstract void onComplete();

    public abstract void onSuccess();

    public abstract void onFailed(String rtnCode, Throwable e);
}
