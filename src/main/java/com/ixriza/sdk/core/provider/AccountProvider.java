package com.ixriza.sdk.core.provider;

import com.ixriza.sdk.user.base.AccountManager;

/**
 * The signed-in account, for modules outside the account code.
 */
public class AccountProvider {

    public static String getUserId() {
        return AccountManager.getInstance().getUserId();
    }
}
