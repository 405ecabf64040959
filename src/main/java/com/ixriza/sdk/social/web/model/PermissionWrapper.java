/*
 * Carries a list of permission names with a request message and a denied message.
 */
package com.ixriza.sdk.social.web.model;

public class PermissionWrapper {

    private String requestMsg;
    private String deniedMsg;
    private String[] permissions;

    public String getRequestMsg() {
        return requestMsg;
    }

    public String getDeniedMsg() {
        return deniedMsg;
    }

    /**
     * Returns true for both a missing array and an empty one, so callers need no separate null
     * check.
     */
    public boolean isPermissionsEmpty() {
        return permissions == null || permissions.length == 0;
    }

    public String[] getPermissions() {
        return permissions;
    }
}
