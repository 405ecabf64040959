package com.ixriza.sdk.core.serverconfig;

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
}
