/*
 * Holds the log switches and the push count and interval, filled in through Builder. The fields
 * are package-private, so IxriZaLogger reads them directly. Both switches default to on, and the
 * count and interval default to zero.
 */
package com.ixriza.sdk.component.logger;

public class LogConfig {
    /**
     * Log-report hosts per environment; SdkHttpUrlManager overrides them from the SDK config.
     */
    public static String URL_DEBUG = "";
    public static String URL_BETA = "";
    public static String URL_RELEASE = "";

    boolean errorEnable = true;
    boolean infoEnable = true;
    int pushThresholdCount;
    long pushIntervalMs;

    public static class Builder {
        private final LogConfig config = new LogConfig();

        public Builder errorEnable(boolean enable) {
            config.errorEnable = enable;
            return this;
        }

        public Builder infoEnable(boolean enable) {
            config.infoEnable = enable;
            return this;
        }

        public Builder pushThresholdCount(int count) {
            config.pushThresholdCount = count;
            return this;
        }

        public Builder pushIntervalMs(long intervalMs) {
            config.pushIntervalMs = intervalMs;
            return this;
        }

        /**
         * Returns the same instance that the builder keeps changing, so a setter called after
         * create also changes the returned config.
         */
        public LogConfig create() {
            return config;
        }
    }
}
