package com.ixriza.sdk.service.eventbus;

/**
 * Posted once the server has signed an account in.
 */
public class UserLoginedEvent {
    /**
     * Both fields are kept as passed; null is not checked.
     */
    public final String userId;
    public final String sessionId;

    public UserLoginedEvent(String userId, String sessionId) {
        this.userId = userId;
        this.sessionId = sessionId;
    }
}
