/*
 * Keeps the signed-in AccountInfo as a singleton field and mirrors it as Gson JSON in the
 * ixriza_account preferences, which also hold the last channel info and a login business-error
 * flag. setLoginedAccount changes only memory and saveAccountToSp changes only preferences, so
 * callers wanting both must call both, as updateAccount and AccountDeleteManager do.
 */
package com.ixriza.sdk.user.base;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.ixriza.sdk.component.util.SharedPrefUtil;
import com.ixriza.sdk.core.IxriZaCore;
import com.ixriza.sdk.core.config.SDKConfigManager;
import com.ixriza.sdk.identifier.IxriZaIdentifier;
import com.ixriza.sdk.user.base.model.AccountInfo;
import com.ixriza.sdk.user.base.model.ChannelInfo;
import com.ixriza.sdk.user.base.model.IxriZaUserInfo;

/**
 * The signed-in account, kept in memory and in shared preferences.
 */
public class AccountManager {
    private static final String SP_NAME = "ixriza_account";
    private static final String KEY_ACCOUNT = "account";
    private static final String KEY_CHANNEL = "channel";
    private static final String KEY_V3_LOGIN_BUSINESS_ERROR = "v3LoginBusinessError";

    private final SharedPrefUtil sharedPrefUtil = new SharedPrefUtil(IxriZaCore.getApplicationContext(), SP_NAME);
    private final Gson gson = new Gson();
    /**
     * Held in memory only; nothing here loads it from preferences, so after a restart it stays
     * null until it is set, while getAccountFromSp still reads the stored copy.
     */
    private AccountInfo loginedAccount;

    private static class SingletonHolder {
        private static final AccountManager INSTANCE = new AccountManager();
    }

    private AccountManager() {
    }

    public static AccountManager getInstance() {
        return SingletonHolder.INSTANCE;
    }

    public AccountInfo getLoginedAccount() {
        return loginedAccount;
    }

    public void setLoginedAccount(AccountInfo accountInfo) {
        loginedAccount = accountInfo;
    }

    public AccountInfo getAccountFromSp() {
        return AccountInfo.parseAccountInfo(sharedPrefUtil.getString(KEY_ACCOUNT));
    }

    public void saveAccountToSp(AccountInfo accountInfo) {
        // A null account removes the stored entry rather than writing a JSON null.
        if (accountInfo == null) {
            sharedPrefUtil.remove(KEY_ACCOUNT);
        } else {
            sharedPrefUtil.putString(KEY_ACCOUNT, gson.toJson(accountInfo));
        }
    }

    /**
     * Takes the account the server returned as the signed-in one; a reply without a session keeps the session
     * of the same account. The server accepted the account, so a stored login business error is cleared.
     */
    public AccountInfo updateAccount(AccountInfo accountInfo) {
        // Example: the current account has userId 42 and session s1, and a reply for 42 has an
        // empty session, so the reply gets s1; a reply for 43 keeps its empty session.
        if (loginedAccount != null && TextUtils.equals(loginedAccount.getUserId(), accountInfo.getUserId())
                && TextUtils.isEmpty(accountInfo.getSessionId())) {
            accountInfo.setSessionId(loginedAccount.getSessionId());
        }
        setLoginedAccount(accountInfo);
        saveAccountToSp(accountInfo);
        saveV3LoginBusinessError(false);
        return accountInfo;
    }

    /**
     * True after the server refused a login: the next login opens the login screen instead of signing in silently.
     */
    public boolean getV3LoginBusinessError() {
        return sharedPrefUtil.getBoolean(KEY_V3_LOGIN_BUSINESS_ERROR);
    }

    public void saveV3LoginBusinessError(boolean error) {
        sharedPrefUtil.putBoolean(KEY_V3_LOGIN_BUSINESS_ERROR, error);
    }

    public void saveV3LoginBusinessError(String rtnCode) {
        // Any non-empty return code sets the flag; null or empty clears it.
        saveV3LoginBusinessError(!TextUtils.isEmpty(rtnCode));
    }

    public void saveChannelInfo(String userId, String channelCode, String channelUser) {
        sharedPrefUtil.putString(KEY_CHANNEL, gson.toJson(new ChannelInfo(userId, channelCode, channelUser)));
    }

    public ChannelInfo getChannelInfoFromSp() {
        // A missing entry gives null; the catch also turns malformed JSON into null instead of an
        // exception reaching callers.
        try {
            return gson.fromJson(sharedPrefUtil.getString(KEY_CHANNEL), ChannelInfo.class);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * @return "" when no account is signed in
     */
    public String getUserId() {
        return loginedAccount == null || loginedAccount.getUserId() == null ? "" : loginedAccount.getUserId();
    }

    public IxriZaUserInfo getIxriZaUserInfo() {
        // Returns null when signed out; otherwise pairs the user id and session with the device id
        // from IxriZaIdentifier, fetched synchronously on the calling thread.
        return loginedAccount == null ? null : new IxriZaUserInfo(loginedAccount.getUserId(),
                IxriZaIdentifier.getInstance(IxriZaCore.getApplicationContext()).getSdIdSync(), loginedAccount.getSessionId());
    }

    public boolean supportEmailAndBind() {
        // True only when email login is enabled in config and the signed-in account has a
        // non-empty email.
        return SDKConfigManager.isSupported(SDKConfigManager.UcLoginType.EMAIL)
                && loginedAccount != null && !TextUtils.isEmpty(loginedAccount.getEmail());
    }

    public boolean supportEmailAndVerified() {
        // supportEmailAndBind is checked first, so loginedAccount is known to be non-null before
        // hasEmailVerified is called.
        return supportEmailAndBind() && loginedAccount.hasEmailVerified();
    }

    public boolean supportMobileAndVerified() {
        // Requires config support for mobile login plus a non-empty mobile number on the signed-in
        // account.
        return SDKConfigManager.isSupported(SDKConfigManager.UcLoginType.MOBILE)
                && loginedAccount != null && !TextUtils.isEmpty(loginedAccount.getMobile());
    }
}
