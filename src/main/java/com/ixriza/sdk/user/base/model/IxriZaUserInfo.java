package com.ixriza.sdk.user.base.model;

/**
 * The signed-in user as the game sees it: the user id, the original id the account was first made on (this
 * device's id) and the session that authenticates the user to the game's server.
 */
public class IxriZaUserInfo {
    /**
     * All three fields are final, so a new sign-in needs a new object.
     */
    private final String userId;
    private final String originalId;
    private final String authId;

    public IxriZaUserInfo(String userId, String originalId, String authId) {
        this.userId = userId;
        this.originalId = originalId;
        this.authId = authId;
    }

    public String getUserId() {
        return userId;
    }

    public String getOriginalId() {
        return originalId;
    }

    public String getAuthId() {
        return authId;
    }

    @Override
    public String toString() {
        // Includes authId in plain text, so whatever prints this object prints the session too.
        return "IxriZaUserInfo{userId=" + userId + ", originalId=" + originalId + ", authId=" + authId + "}";
    }
}
