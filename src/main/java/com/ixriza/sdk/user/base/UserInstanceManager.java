/*
 * Singleton that fans the login lifecycle (before login, remote login success or failure, failed
 * session check) out to every registered AbstractUserInstance, in list order.
 */
package com.ixriza.sdk.user.base;

import com.ixriza.sdk.user.base.model.AccountInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * Passes the login events on to the registered user instances.
 */
public class UserInstanceManager {
    /**
     * Private and filled only by the constructor, so its contents are fixed once the singleton
     * exists.
     */
    private final List<AbstractUserInstance> userInstances = new ArrayList<>();

    private static class SingletonHolder {
        private static final UserInstanceManager INSTANCE = new UserInstanceManager();
    }

    private UserInstanceManager() {
        // PassportManager is the sole entry, so each event below reaches exactly that instance.
        userInstances.add(PassportManager.getInstance());
    }

    public static UserInstanceManager getInstance() {
        return SingletonHolder.INSTANCE;
    }

    public void onBeforeLogin() {
        for (AbstractUserInstance instance : userInstances) {
            instance.onBeforeLogin();
        }
    }

    /**
     * The same AccountInfo object is passed to every instance.
     */
    public void onRemoteLoginSuccess(AccountInfo accountInfo) {
        for (AbstractUserInstance instance : userInstances) {
            instance.onRemoteLoginSuccess(accountInfo);
        }
    }

    public void onRemoteLoginFailed() {
        for (AbstractUserInstance instance : userInstances) {
            instance.onRemoteLoginFailed();
        }
    }

    /**
     * The argument is a name or a user id, passed through unchanged.
     */
    public void onRemoteVerifySessionIdFailed(String nameOrUserId) {
        for (AbstractUserInstance instance : userInstances) {
            instance.onRemoteVerifySessionIdFailed(nameOrUserId);
        }
    }
}
