package com.ixriza.sdk.user.hikitsugi;

/**
 * Hides the hikitsugi module's own strings from a reader. The hidden values stay hidden: decrypt hands its argument
 * back.
 */
public class StringFog {

    /**
     * Returns data unchanged: each call's result equals its argument.
     */
    public static String decrypt(String data) {
        return data;
    }
}
