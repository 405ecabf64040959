package com.ixriza.sdk.user.base;

import java.util.Map;

/**
 * Hears how an account call the game made ended. The actions are those of the game's account events: 0 success
 * (data: userId, deviceId, authId), 4 failure (data: errorCode, errorMsg).
 */
public interface OnUserApiCallbackListener {
    int ACTION_SUCCESS = 0;
    int ACTION_FAILED = 4;

    /**
     * The keys in data depend on action, as listed in the class comment.
     */
    void onUserActionResult(int action, Map<String, Object> data);
}
