// Stands in for Google Play Games v1's capture state (not served by any registry here).
package com.google.android.gms.games.video;

public class CaptureState {

    private final boolean overlayVisible;
    private final boolean capturing;

    public CaptureState(boolean overlayVisible, boolean capturing) {
        this.overlayVisible = overlayVisible;
        this.capturing = capturing;
    }

    public boolean isOverlayVisible() {
        return overlayVisible;
    }

    public boolean isCapturing() {
        return capturing;
    }
}
