package com.ixriza.sdk.service.eventbus;

/**
 * Posted around a login: 1 no account was signed in before it, 2 one was, 5 the game reloads.
 */
public class LoginEvent {
    /**
     * Not checked here; any int passed in is kept.
     */
    public final int type;

    public LoginEvent(int type) {
        this.type = type;
    }
}
