package com.ixriza.sdk.user.base.model;

import android.text.TextUtils;

import com.google.gson.Gson;

/**
 * The account a user-centre call returns, as JSON.
 */
public class AccountInfo {
    private String userId;
    private String sessionId;
    private String name;
    private String email;
    private String mobile;
    private String encryptMobile;
    private String regionCode;
    private String areaCode;
    private String googleName;
    private String passportid;
    private boolean guest;
    private boolean emailVerified;
    private boolean passportcreated;
    private boolean projectExisted;
    private boolean validflag;
    private boolean bindflag;
    private boolean canAutoLogin = true;
    private transient boolean shouldSaveEmailOrMobileCache = true;

    /**
     * @return null for empty or malformed JSON
     */
    public static AccountInfo parseAccountInfo(String json) {
        try {
            return TextUtils.isEmpty(json) ? null : new Gson().fromJson(json, AccountInfo.class);
        } catch (Exception e) {
            return null;
        }
    }

    public String getUserId() {
        return userId;
    }

    public String getSessionId() {
        return sessionId;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public String getName() {
        return name;
    }

    public String getEmail() {
        return email;
    }

    public String getMobile() {
        return mobile;
    }

    public String getEncryptMobile() {
        return encryptMobile;
    }

    public String getRegionCode() {
        return regionCode;
    }

    public String getAreaCode() {
        return areaCode;
    }

    public String getPassportid() {
        return passportid;
    }

    public boolean isGuest() {
        return guest;
    }

    public boolean isPassportcreated() {
        return passportcreated;
    }

    public boolean isProjectExisted() {
        return projectExisted;
    }

    public boolean isValidflag() {
        return validflag;
    }

    public boolean isBindflag() {
        return bindflag;
    }

    public boolean hasEmailVerified() {
        return emailVerified;
    }

    public boolean hasBoundEmail() {
        return !TextUtils.isEmpty(email);
    }

    public boolean hasBoundMobile() {
        return !TextUtils.isEmpty(mobile);
    }

    /**
     * Bound to a third-party account (Google, the one third party this SDK signs in with).
     */
    public boolean hasBoundOtherThirdParty() {
        return !TextUtils.isEmpty(googleName);
    }

    /**
     * Bound to a sign-in channel: an email, a mobile or a Google account.
     */
    public boolean hasBoundToChannel() {
        return !TextUtils.isEmpty(email) || !TextUtils.isEmpty(mobile) || !TextUtils.isEmpty(googleName);
    }

    /**
     * The red dot on the user-centre settings button: a bound email still waits for verification.
     */
    public boolean isShowRedHot() {
        return !TextUtils.isEmpty(email) && !emailVerified;
    }

    public void setCanAutoLogin(boolean canAutoLogin) {
        this.canAutoLogin = canAutoLogin;
    }

    public boolean isShouldSaveEmailOrMobileCache() {
        return shouldSaveEmailOrMobileCache;
    }

    public void setShouldSaveEmailOrMobileCache(boolean shouldSaveEmailOrMobileCache) {
        this.shouldSaveEmailOrMobileCache = shouldSaveEmailOrMobileCache;
    }
}
