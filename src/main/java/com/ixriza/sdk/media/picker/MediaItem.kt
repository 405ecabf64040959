package com.ixriza.sdk.media.picker

import android.net.Uri

/** One image or video of the MediaStore, as the picker lists it. */
data class MediaItem(val uri: Uri, var selected: Boolean = false)
