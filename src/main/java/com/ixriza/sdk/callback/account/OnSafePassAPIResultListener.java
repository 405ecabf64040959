package com.ixriza.sdk.callback.account;

import java.util.Map;

/**
 * The game's listener for the security-password calls.
 */
public interface OnSafePassAPIResultListener {
    /**
     * isSuccess gives the outcome; data carries the values the call returned.
     */
    void OnSafePassAPIResult(boolean isSuccess, Map<String, Object> data);
}
