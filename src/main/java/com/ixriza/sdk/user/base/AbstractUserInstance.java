package com.ixriza.sdk.user.base;

import com.ixriza.sdk.core.provider.ReportProvider;
import com.ixriza.sdk.user.base.model.AccountInfo;

/**
 * A way of signing in (passport, Google, ...). UserInstanceManager tells every registered instance about logins.
 */
public abstract class AbstractUserInstance {

    public abstract String getName();

    public void onBeforeLogin() {
    }

    public void onRemoteLoginSuccess(AccountInfo accountInfo) {
    }

    public void onRemoteLoginFailed() {
    }

    /**
     * @param nameOrUserId the account whose stored session the server refused
     */
    public void onRemoteVerifySessionIdFailed(String nameOrUserId) {
    }

    public void reportLogin() {
        ReportProvider.reportLogin();
    }

    public void reportRegister() {
        ReportProvider.reportRegister();
    }

    public void handleReloadGame() {
        LoginManager.getInstance().handleGameReload();
    }
}
