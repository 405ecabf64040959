package com.ixriza.sdk.user.base.model;

/**
 * The signed-in user as the game sees it.
 */
public class IxriZaUserInfo {
    private final String userId;

    public IxriZaUserInfo(String userId) {
        this.userId = userId;
    }

    public String getUserId() {
        return userId;
    }

    @Override
    public String toString() {
        return "IxriZaUserInfo{userId=" + userId + "}";
    }
}
