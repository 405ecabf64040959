/*
 * Immutable holder of three strings (user id, channel code and channel user), set once in the
 * constructor and exposed only through getters. No value is checked, so any of them may be null.
 */
package com.ixriza.sdk.user.base.model;

/**
 * The partner channel an account last signed in with.
 */
public class ChannelInfo {
    private String userId;
    private String channelCode;
    private String channelUser;

    public ChannelInfo(String userId, String channelCode, String channelUser) {
        this.userId = userId;
        this.channelCode = channelCode;
        this.channelUser = channelUser;
    }

    public String getUserId() {
        return userId;
    }

    public String getChannelCode() {
        return channelCode;
    }

    public String getChannelUser() {
        return channelUser;
    }
}
