/*
 * Receives how a share ended: success, cancel, failure with a code and message, or an unknown
 * result.
 */
package com.ixriza.sdk.callback.share;

public interface ShareCallback {
    void onShareSuccess();

    void onShareCancel();

    void onShareFailed(int errorCode, String errorMessage);

    void onShareUnknownResult();
}
