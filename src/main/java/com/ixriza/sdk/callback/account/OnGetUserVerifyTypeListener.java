/*
 * Callback that receives the user verify-type lookup result as a key-value map.
 */
package com.ixriza.sdk.callback.account;

import java.util.Map;

public interface OnGetUserVerifyTypeListener {
    void onGetUserVerifyType(Map<String, Object> result);
}
