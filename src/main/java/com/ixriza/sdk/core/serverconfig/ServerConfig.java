package com.ixriza.sdk.core.serverconfig;

/**
 * Settings the SDK's backend hands out.
 */
public class ServerConfig {

    private String avatarPrefix;

    public String getAvatarPrefix() {
        return avatarPrefix;
    }
}
