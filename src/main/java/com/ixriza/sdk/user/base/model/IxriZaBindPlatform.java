package com.ixriza.sdk.user.base.model;

/**
 * A sign-in platform bound to the signed-in account: the platform's code (0 email, 1 mobile, 10 Google) and the
 * account's name there.
 */
public class IxriZaBindPlatform {
    /**
     * There are no getters; both values are fixed at construction.
     */
    private final int platform;
    private final String account;

    public IxriZaBindPlatform(int platform, String account) {
        this.platform = platform;
        this.account = account;
    }
}
