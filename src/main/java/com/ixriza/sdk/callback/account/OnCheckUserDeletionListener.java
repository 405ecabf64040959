/*
 * Callback that receives the outcome of a user-deletion check as a key-value map.
 */
package com.ixriza.sdk.callback.account;

import java.util.Map;

public interface OnCheckUserDeletionListener {
    void onCheckUserDeletion(Map<String, Object> result);
}
