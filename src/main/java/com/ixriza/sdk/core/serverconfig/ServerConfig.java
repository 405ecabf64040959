package com.ixriza.sdk.core.serverconfig;

import java.util.List;

/**
 * Settings the SDK's backend hands out.
 */
public class ServerConfig {

    private String avatarPrefix;
    /**
     * The security password is offered on the game servers and VIP levels listed.
     */
    private boolean safePass;
    private List<String> safePassServerList;
    private List<String> safePassVipList;
    /**
     * The account-deletion row is offered on Android.
     */
    private boolean accountDeleteAndroid;

    public String getAvatarPrefix() {
        return avatarPrefix;
    }

    public boolean isSafePass() {
        return safePass;
    }

    public List<String> getSafePassServerList() {
        return safePassServerList;
    }

    public List<String> getSafePassVipList() {
        return safePassVipList;
    }

    public boolean isAccountDeleteAndroid() {
        return accountDeleteAndroid;
    }
}
