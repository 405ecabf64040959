/*
 * Stages of a passport account check, as passed by EmailApiManager.passportAccountCheck to
 * PassportManager.
 */
package com.ixriza.sdk.user.base;

import com.ixriza.sdk.user.base.model.PassportAccountCheckResult;

/**
 * Hears the check of a passport account.
 */
public abstract class PassportAccountCheckCallback {

    public abstract void onStart();

    public abstract void onComplete();

    public abstract void onSuccess(PassportAccountCheckResult checkResult);

    /**
     * The only stage with a default body, so a subclass may leave failures unhandled.
     */
    public void onFailed(Throwable reason) {
    }
}
