/*
 * Carries a key and an item string, both exposed through getters only.
 */
package com.ixriza.sdk.social.web.model;

public class LocalStorageWrapper {

    private String key;
    private String item;

    public String getKey() {
        return key;
    }

    public String getItem() {
        return item;
    }
}
