package com.ixriza.sdk.user.base;

/**
 * Hears the check of an email or mobile before it is bound.
 */
public abstract class CheckIdentifyIdCallback {

    public abstract void onStart();

    public abstract void onComplete();

    /**
     * The four flags are the result of the identify-id check; a failure goes to onFailed instead.
     */
    public abstract void onSuccess(boolean passportCreated, boolean projectExisted, boolean valid, boolean bind);

    public abstract void onFailed(Throwable reason);
}
