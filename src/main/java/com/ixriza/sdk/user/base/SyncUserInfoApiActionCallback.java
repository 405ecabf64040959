package com.ixriza.sdk.user.base;

/**
 * Hears a user-info refresh, which can also find the account deleted.
 */
public abstract class SyncUserInfoApiActionCallback extends UserApiActionCallback {

    /**
     * Abstract, so every subclass must handle a deleted account; the other stages stay optional.
     */
    public abstract void onAccountDelete();
}
