// Stands in for Google Play Games v1's video-capture client (not served by any registry here): nothing is captured.
package com.google.android.gms.games;

import android.content.Intent;

import com.google.android.gms.games.video.CaptureState;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class VideosClient {

    public static final String ACTION_CAPTURE_OVERLAY = "stub.games.CAPTURE_OVERLAY";

    /** The overlay is hidden and nothing is being captured. */
    public Task<CaptureState> getCaptureState() {
        return Tasks.forResult(new CaptureState(false, false));
    }

    public Task<Intent> getCaptureOverlayIntent() {
        return Tasks.forResult(new Intent(ACTION_CAPTURE_OVERLAY));
    }
}
