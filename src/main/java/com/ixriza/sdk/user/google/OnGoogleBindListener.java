package com.ixriza.sdk.user.google;

import com.ixriza.sdk.user.base.model.IxriZaUserInfo;

/**
 * Told how binding a Google account to the signed-in account ended.
 */
public interface OnGoogleBindListener {
    void onBindSuccess(IxriZaUserInfo userInfo);

    /**
     * No reason or error is passed to this callback.
     */
    void onBindFailed();
}
