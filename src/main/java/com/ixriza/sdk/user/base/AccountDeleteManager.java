/*
 * Singleton that clears the local traces of the current account: its cached user data, its
 * auto-login sessions, and both the in-memory and stored account.
 */
package com.ixriza.sdk.user.base;

import com.ixriza.sdk.user.base.model.AccountInfo;

/**
 * Forgets, on this device, the signed-in account that the server has deleted.
 */
public class AccountDeleteManager {

    private static class SingletonHolder {
        private static final AccountDeleteManager INSTANCE = new AccountDeleteManager();
    }

    private AccountDeleteManager() {
    }

    public static AccountDeleteManager getInstance() {
        return SingletonHolder.INSTANCE;
    }

    public void deleteAccountInfo() {
        AccountManager accountManager = AccountManager.getInstance();
        // Prefers the in-memory account and falls back to the stored one, so cleanup still works
        // when only the stored copy exists.
        AccountInfo account = accountManager.getLoginedAccount() != null ? accountManager.getLoginedAccount() : accountManager.getAccountFromSp();
        if (account != null) {
            UserLoginCacheManager.deleteCachedUser(account);
            PassportManager.getInstance().removeAutoLoginSession(account.getName());
            PassportManager.getInstance().removeAutoLoginSession(account.getUserId());
        }
        // These run whether or not an account was found, leaving no signed-in account in memory or
        // in preferences.
        accountManager.setLoginedAccount(null);
        accountManager.saveAccountToSp(null);
    }
}
