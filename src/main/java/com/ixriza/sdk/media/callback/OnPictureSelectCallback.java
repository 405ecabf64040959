package com.ixriza.sdk.media.callback;

import android.net.Uri;

import java.util.List;

/**
 * The result of MediaManager.pickImage: one picked image as a uri, several as their paths, or an error code when
 * nothing came back.
 */
public interface OnPictureSelectCallback {

    /**
     * Called for a single pick. No crop takes place, whatever the name says.
     */
    void OnCropSuccess(Uri uri);

    /**
     * The strings are as the picker gave them: file paths or content uri strings.
     */
    void onMultiSelected(List<String> paths);

    void onError(int code);
}
