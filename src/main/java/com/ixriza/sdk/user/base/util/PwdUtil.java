package com.ixriza.sdk.user.base.util;

import com.ixriza.sdk.component.util.EncryptUtil;

/**
 * The form in which a password travels to the user centre.
 */
public class PwdUtil {

    /**
     * Lowercase hex MD5, so the same password always gives the same text; "" for null.
     */
    public static String encryptSDKPwd(String password) {
        // Any change here changes the text sent for every existing password.
        return EncryptUtil.md5(password);
    }
}
