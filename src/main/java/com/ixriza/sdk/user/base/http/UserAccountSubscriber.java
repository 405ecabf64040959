package com.ixriza.sdk.user.base.http;

import com.ixriza.sdk.core.http.observer.SdkHttpResultObserver;
import com.ixriza.sdk.user.base.AccountManager;
import com.ixriza.sdk.user.base.model.AccountInfo;

/**
 * Observes a user-centre call that returns an account: the account is stored as the signed-in one, then handed to
 * onParseAccountSuccess. A reply without an account fails.
 */
public abstract class UserAccountSubscriber extends SdkHttpResultObserver {

    public UserAccountSubscriber() {
        // Defaults showToast to true.
        this(true);
    }

    public UserAccountSubscriber(boolean showToast) {
        super(showToast);
    }

    @Override
    protected void onSuccess(String data) throws Exception {
        AccountInfo accountInfo = onGetServerReturnedAccount(data);
        if (accountInfo == null) {
            // onParseAccountSuccess is then not called and no account is stored.
            throw new Exception("no account in the reply");
        }
        // The account is stored before the subclass sees it, and the subclass gets the value
        // updateAccount returns, not the parsed one.
        onParseAccountSuccess(AccountManager.getInstance().updateAccount(accountInfo));
    }

    /**
     * Override when the reply carries the account in another shape.
     */
    protected AccountInfo onGetServerReturnedAccount(String data) {
        return AccountInfo.parseAccountInfo(data);
    }

    protected abstract void onParseAccountSuccess(AccountInfo accountInfo);
}
