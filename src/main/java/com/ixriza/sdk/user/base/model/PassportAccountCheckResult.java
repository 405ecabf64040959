/*
 * Parses a passport account check from JSON with Gson into three flags, which keep their JSON key
 * names.
 */
package com.ixriza.sdk.user.base.model;

import com.google.gson.Gson;

/**
 * Whether an email or mobile has a passport account, and its state.
 */
public class PassportAccountCheckResult {
    private boolean passportCreated;
    private boolean verifiedFlag;
    private boolean validFlag;

    public static PassportAccountCheckResult parsePassportAccountCheckResult(String json) {
        PassportAccountCheckResult result = new Gson().fromJson(json, PassportAccountCheckResult.class);
        // Gson gives null for null or empty JSON, and that case becomes an exception here;
        // malformed JSON throws Gson's own exception.
        if (result == null) {
            throw new IllegalArgumentException("empty passport check result");
        }
        return result;
    }

    public boolean isPassportCreated() {
        return passportCreated;
    }

    public boolean isVerifiedFlag() {
        return verifiedFlag;
    }

    public boolean isValidFlag() {
        return validFlag;
    }

    /**
     * The only setter, so callers can override validity after parsing.
     */
    public void setValidFlag(boolean validFlag) {
        this.validFlag = validFlag;
    }
}
