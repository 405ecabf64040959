package com.ixriza.sdk.core.serverconfig;

/**
 * The logger's settings: both levels on, pushed every 20 entries or every 30 seconds.
 */
public class LoggerConfig {

    public boolean isErrorEnable() {
        return true;
    }

    public boolean isInfoEnable() {
        return true;
    }

    /**
     * Fixed values; nothing here reads the backend's settings.
     */
    public int getLoggerSize() {
        return 20;
    }

    /**
     * @return seconds
     */
    public int getLoggerInterval() {
        return 30;
    }
}
