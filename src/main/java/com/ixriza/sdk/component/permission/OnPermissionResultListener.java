/*
 * Receives a permission request outcome: granted, or the list of denied permissions.
 */
package com.ixriza.sdk.component.permission;

import java.util.List;

public interface OnPermissionResultListener {
    void onGranted();

    void onDenied(List<String> permissions);
}
