package com.ixriza.sdk.core.http;

/**
 * The backend environment the host picks; SdkHttpUrlManager chooses its default hosts by it.
 */
public enum OneMTSDKHttpEnvironment {
    /**
     * IxriZaCore defaults to RELEASE and treats only RELEASE as release mode.
     */
    DEV, DEBUG, BETA, RELEASE
}
