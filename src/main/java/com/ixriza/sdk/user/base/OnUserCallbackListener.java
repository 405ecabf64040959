/*
 * Callbacks the game implements for account events. UserCallbackManager holds one instance and
 * forwards login success, login failure and bind results through it.
 */
package com.ixriza.sdk.user.base;

import com.ixriza.sdk.user.base.model.IxriZaUserInfo;

/**
 * The game's listener for account events.
 */
public interface OnUserCallbackListener {
    void onUserLoginSuccess(IxriZaUserInfo userInfo);

    void onUserLoginFailed(String errorCode, String errorMsg);

    void onUserReload();

    void onUserBound(int platform);

    void onUserInfoChanged(int type, IxriZaUserInfo userInfo);

    void onQuitGame();

    void onHikitsugiLoginFailed(int errorCode, String errorMsg);

    void onUserLoginCancel();
}
