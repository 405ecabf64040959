package com.ixriza.sdk.core.serverconfig;

import com.ixriza.sdk.core.util.GsonUtil;

/**
 * Holds the server config; null until the backend has handed one out.
 */
public class ServerConfigManager {

    private static final ServerConfigManager INSTANCE = new ServerConfigManager();

    private ServerConfig serverConfig;

    public static ServerConfigManager getInstance() {
        return INSTANCE;
    }

    public ServerConfig getServerConfig() {
        return serverConfig;
    }

    /**
     * @return the server config as JSON text; "null" while there is none
     */
    public String getServerConfigJsonStr() {
        return GsonUtil.toJsonStr(serverConfig);
    }
}
