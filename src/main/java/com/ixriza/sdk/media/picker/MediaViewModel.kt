/*
 * Holds the picker's permission state and its paged MediaStore results as LiveData for the UI to
 * observe. checkPermission maps the platform's storage or media permissions to a MediaPermission.
 * loadMedia queries images, videos or both, newest first, and posts pages of at most PAGE_SIZE
 * items. Counts are kept per table so that an append continues where the last page stopped. Values
 * are set with setValue, which LiveData only allows on the main thread.
 */
package com.ixriza.sdk.media.picker

import android.Manifest.permission.READ_EXTERNAL_STORAGE
import android.Manifest.permission.READ_MEDIA_IMAGES
import android.Manifest.permission.READ_MEDIA_VIDEO
import android.Manifest.permission.READ_MEDIA_VISUAL_USER_SELECTED
import android.app.Activity
import android.content.ContentResolver
import android.content.ContentUris
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.provider.MediaStore
import androidx.core.content.ContextCompat
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

/**
 * The picker's permission state and its pages of MediaStore images and videos, newest first. Each page comes as
 * (append, items): append is false for a first page, which replaces what was listed, and true for the next one.
 */
class MediaViewModel : ViewModel() {
    val statusLiveData = MutableLiveData<MediaPermission>()
    val imageLiveData = MutableLiveData<Pair<Boolean, List<MediaItem>>>()
    val videoLiveData = MutableLiveData<Pair<Boolean, List<MediaItem>>>()
    /**
     * How many items of each table have been delivered so far; this is the next offset when append
     * is true.
     */
    private var imageCount = 0
    private var videoCount = 0

    /** pickerType 0 is images, 1 videos, any other value both. */
    fun checkPermission(activity: Activity, pickerType: Int) {
        fun granted(permission: String) =
            ContextCompat.checkSelfPermission(activity, permission) == PackageManager.PERMISSION_GRANTED
        // pickerType 0 keeps READ_MEDIA_IMAGES, 1 keeps READ_MEDIA_VIDEO, and any other value,
        // such as 2, keeps both.
        val media = listOf(READ_MEDIA_IMAGES, READ_MEDIA_VIDEO).filterIndexed { i, _ -> pickerType !in 0..1 || i == pickerType }
        statusLiveData.value = when {
            // Before Android 13 a single storage permission covers both images and videos.
            Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU ->
                if (granted(READ_EXTERNAL_STORAGE)) MediaPermission.ALLOW_ALL else MediaPermission.DISALLOW
            media.all { granted(it) } -> MediaPermission.ALLOW_ALL
            // On Android 14, when the full media permissions are missing, a grant for
            // user-selected media gives partial access.
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE && granted(READ_MEDIA_VISUAL_USER_SELECTED) ->
                MediaPermission.ALLOW_PARTIAL
            else -> MediaPermission.DISALLOW
        }
    }

    fun loadMedia(resolver: ContentResolver, pickerType: Int, append: Boolean = false) {
        if (pickerType != 1) {
            // A load that does not append starts at offset 0, which resets the count to the size
            // of the first page.
            imageCount = load(resolver, MediaStore.Images.Media.EXTERNAL_CONTENT_URI, if (append) imageCount else 0, append, imageLiveData)
        }
        if (pickerType != 0) {
            videoCount = load(resolver, MediaStore.Video.Media.EXTERNAL_CONTENT_URI, if (append) videoCount else 0, append, videoLiveData)
        }
    }

    /** Sets the page after the first offset items and returns how many are listed now. */
    private fun load(
        resolver: ContentResolver, table: Uri, offset: Int, append: Boolean,
        liveData: MutableLiveData<Pair<Boolean, List<MediaItem>>>
    ): Int {
        val items = ArrayList<MediaItem>()
        resolver.query(
            table, arrayOf(MediaStore.MediaColumns._ID), null, null, MediaStore.MediaColumns.DATE_ADDED + " DESC"
        )?.use {
            // moveToPosition fails when offset is past the last row, so the appended page comes
            // back empty. It is also empty when the query returns no cursor.
            if (it.moveToPosition(offset)) {
                // The loop stops at PAGE_SIZE items or at the end of the cursor. With 130 rows,
                // offsets 0, 60 and 120 give pages of 60, 60 and 10 items.
                do {
                    items.add(MediaItem(ContentUris.withAppendedId(table, it.getLong(0))))
                } while (items.size < PAGE_SIZE && it.moveToNext())
            }
        }
        liveData.value = Pair(append, items)
        // The new count is offset plus the rows read: 120 + 10 = 130.
        return offset + items.size
    }

    private companion object {
        const val PAGE_SIZE = 60
    }
}
