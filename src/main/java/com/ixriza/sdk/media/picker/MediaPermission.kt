package com.ixriza.sdk.media.picker

/** What the picker may read: all media, only what the user picked in the system prompt (Android 14), or nothing. */
enum class MediaPermission {
    /**
     * checkPermission returns ALLOW_PARTIAL only when the full media permissions are missing.
     */
    ALLOW_ALL, ALLOW_PARTIAL, DISALLOW
}
