package com.ixriza.sdk.user.base.http;

import com.ixriza.sdk.core.http.observer.SdkHttpResultObserver;

/**
 * Observes a user-centre call; a server error shows its message unless a subclass handles it.
 */
public abstract class UserHttpResultSubscriber extends SdkHttpResultObserver {

    public UserHttpResultSubscriber() {
        // Every subclass passes true to the base observer; no constructor takes another value.
        super(true);
    }
}
