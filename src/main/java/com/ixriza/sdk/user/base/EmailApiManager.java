/*
 * Builds the request maps for the email account calls and hands them to PassportManager.
 * Verification-code sending, email verification, password change, the account check and the
 * auto-login session store are passed straight through. Session verification alone goes to
 * LoginManager. Register, login, bind and reset encrypt the password with PwdUtil before it enters
 * the map, so PassportManager only ever receives the encrypted form from those four.
 */
package com.ixriza.sdk.user.base;

import android.app.Activity;

import com.ixriza.sdk.user.base.util.PwdUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * The email account calls of the user-centre pages, made through PassportManager (and LoginManager for the
 * session login). Passwords are sent encrypted.
 */
public class EmailApiManager {

    /**
     * Identify type that tells PassportManager's bind, register and login that the identifier in
     * the map is an email.
     */
    private static final String IDENTIFY_TYPE_EMAIL = StringFog.decrypt("");

    /**
     * Fetched once when the singleton is built; every call below goes through this one
     * PassportManager.
     */
    private final PassportManager passport = PassportManager.getInstance();

    private static class SingletonHolder {
        private static final EmailApiManager INSTANCE = new EmailApiManager();
    }

    private EmailApiManager() {
    }

    public static EmailApiManager getInstance() {
        return SingletonHolder.INSTANCE;
    }

    /**
     * Sends only the email; the callback hears whether a passport exists, whether the project
     * account exists, whether the email is valid and whether it is bound.
     */
    public void checkIdentifyId(Activity activity, String email, CheckIdentifyIdCallback callback) {
        Map<String, Object> requestMap = new HashMap<>();
        requestMap.put(StringFog.decrypt(""), email);
        passport.checkIdentifyId(activity, requestMap, callback);
    }

    /**
     * Bind takes the email, the encrypted password and the verification code. pageName travels
     * with them for PassportManager's use.
     */
    public void bindWithEmail(Activity activity, String email, String pwd, String code, String pageName, UserApiActionCallback callback) {
        Map<String, Object> requestMap = new HashMap<>();
        requestMap.put(StringFog.decrypt(""), email);
        requestMap.put(StringFog.decrypt(""), PwdUtil.encryptSDKPwd(pwd));
        requestMap.put(StringFog.decrypt(""), code);
        passport.bind(activity, IDENTIFY_TYPE_EMAIL, pageName, requestMap, callback);
    }

    public void registerWithEmail(Activity activity, String email, String pwd, String code, String pageName, UserApiActionCallback callback) {
        Map<String, Object> requestMap = new HashMap<>();
        requestMap.put(StringFog.decrypt(""), email);
        requestMap.put(StringFog.decrypt(""), PwdUtil.encryptSDKPwd(pwd));
        requestMap.put(StringFog.decrypt(""), code);
        // PassportManager receives itself as the first argument as well as being the receiver.
        passport.register(passport, activity, IDENTIFY_TYPE_EMAIL, pageName, requestMap, callback);
    }

    public void sendVerifyCodeToEmailV5(Activity activity, String email, String optType, UserApiActionCallback callback) {
        passport.sendVerifyCodeToEmailV5(activity, email, optType, callback);
    }

    public void verifyEmail(Activity activity, String email, UserApiActionCallback callback) {
        passport.verifyEmail(activity, email, callback);
    }

    /**
     * Both passwords go to PassportManager unchanged; unlike register, login and reset, nothing is
     * encrypted here.
     */
    public void modifyPassword(Activity activity, String oldPwd, String newPwd, UserApiActionCallback callback) {
        passport.modifyPassword(activity, oldPwd, newPwd, callback);
    }

    /**
     * Reset needs the code sent by sendVerifyCodeToEmailV5 together with the new password, which
     * is encrypted before sending.
     */
    public void resetEmailPassword(Activity activity, String email, String code, String newPwd, UserApiActionCallback callback) {
        Map<String, Object> requestMap = new HashMap<>();
        requestMap.put(StringFog.decrypt(""), email);
        requestMap.put(StringFog.decrypt(""), code);
        requestMap.put(StringFog.decrypt(""), PwdUtil.encryptSDKPwd(newPwd));
        passport.resetPassword(activity, requestMap, callback);
    }

    public void loginWithEmail(Activity activity, String email, String pwd, String pageName, UserApiActionCallback callback) {
        Map<String, Object> requestMap = new HashMap<>();
        requestMap.put(StringFog.decrypt(""), email);
        requestMap.put(StringFog.decrypt(""), PwdUtil.encryptSDKPwd(pwd));
        passport.login(passport, activity, IDENTIFY_TYPE_EMAIL, pageName, requestMap, callback);
    }

    /**
     * The one call not routed through PassportManager: LoginManager checks a stored session;
     * needToast and needReportLogin are passed on as given.
     */
    public void verifySessionId(Activity activity, String identifyType, String email, String userId, String sessionId,
                                boolean needToast, boolean needReportLogin, String pageName, UserApiActionCallback callback) {
        LoginManager.getInstance().verifySessionIdNew(activity, identifyType, email, userId, sessionId, needToast, needReportLogin, pageName, callback);
    }

    public void passportAccountCheck(Activity activity, String email, PassportAccountCheckCallback callback) {
        Map<String, Object> requestMap = new HashMap<>();
        requestMap.put(StringFog.decrypt(""), email);
        passport.passportAccountCheck(activity, requestMap, callback);
    }

    /**
     * Auto-login sessions are stored per email; this drops the one for the given email.
     */
    public void removeAutoLoginSession(String email) {
        passport.removeAutoLoginSession(email);
    }

    public String getAutoLoginSession(String email) {
        return passport.getAutoLoginSession(email);
    }
}
