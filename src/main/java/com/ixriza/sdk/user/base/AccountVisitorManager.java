package com.ixriza.sdk.user.base;

import com.ixriza.sdk.user.base.model.AccountInfo;

/**
 * The visitor (guest) account of this device.
 */
public class AccountVisitorManager {

    private static class SingletonHolder {
        private static final AccountVisitorManager INSTANCE = new AccountVisitorManager();
    }

    private AccountVisitorManager() {
    }

    /**
     * The holder class builds the instance on the first call to getInstance; class initialisation
     * makes that thread-safe.
     */
    public static AccountVisitorManager getInstance() {
        return SingletonHolder.INSTANCE;
    }

    /**
     * @return the session of the stored account when it is a guest, else null
     */
    public String getSessionId() {
        // Asks AccountManager on every call instead of caching, so a new login is seen at once;
        // null when no account is stored.
        AccountInfo account = AccountManager.getInstance().getAccountFromSp();
        return account != null && account.isGuest() ? account.getSessionId() : null;
    }
}
