package com.ixriza.sdk.user.base;

import android.app.Activity;

/**
 * The login used when the real-name (ID card) module is integrated. Its check is that module's own; the sign-in
 * itself is the SDK's auto-login.
 */
public class RealNameLoginManager {

    public void login(Activity activity) {
        // false goes straight to LoginManager.login; the real-name check is not done here.
        LoginManager.getInstance().login(activity, false);
    }
}
