/*
 * Carries a single type string; the class offers only its setter.
 */
package com.ixriza.sdk.social.web.model;

public class ChooseWrapper {

    private String type;

    public void setType(String type) {
        this.type = type;
    }
}
