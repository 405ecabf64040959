package com.ixriza.sdk.media

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import com.ixriza.sdk.media.callback.OnPictureSelectCallback
import com.ixriza.sdk.media.picker.PickerFragment
import com.ixriza.sdk.user.base.util.RouteUtil
import java.io.File

/**
 * Opens the media picker for images and hands its choice to the callback of the last pickImage call. The picker
 * allows one image, or up to the maximum given: a choice of one goes to OnCropSuccess as it is (there is no crop
 * screen), a choice of more to onMultiSelected, and a result without a choice to onError with the result code.
 */
object MediaManager {

    /**
     * Only one pick can be pending. A second pickImage replaces this callback, and the first
     * caller is never answered.
     */
    private var callback: OnPictureSelectCallback? = null

    /** May be called from any thread; the picker is opened over the activity on its UI thread. */
    @JvmStatic
    @JvmOverloads
    fun pickImage(activity: Activity, callback: OnPictureSelectCallback, maxSelectCount: Int = 1) {
        this.callback = callback
        activity.runOnUiThread {
            val picker = PickerFragment().apply {
                arguments = Bundle().apply {
                    putInt("PICKER_KEY", 0)
                    // Multi-select is on only for a maximum above 1. A maximum of 0 or 1 gives a
                    // single pick.
                    putBoolean("MULTI_KEY", maxSelectCount > 1)
                    putInt("MAX_SELECT_KEY", maxSelectCount)
                }
            }
            // The activity must be a FragmentActivity, or this cast throws on the UI thread.
            RouteUtil.show(activity as FragmentActivity, picker, null, true)
        }
    }

    @JvmStatic
    fun onMediaResult(activity: Activity, requestCode: Int, resultCode: Int, data: Intent?) {
        // Cleared before dispatch, so each pick is answered once. A result that arrives with no
        // pending callback is dropped.
        val callback = callback ?: return
        this.callback = null
        val paths = data?.getStringArrayListExtra("INTENT_EXTRA_MULTI_CHOOSE")
        when {
            // Null data is also handled here, and onError gets the raw result code.
            resultCode != Activity.RESULT_OK || paths.isNullOrEmpty() -> callback.onError(resultCode)
            // Below Android Q the picker gives file paths, from Q on content uris.
            paths.size == 1 -> callback.OnCropSuccess(
                if (paths[0].startsWith("/")) Uri.fromFile(File(paths[0])) else Uri.parse(paths[0])
            )
            else -> callback.onMultiSelected(paths)
        }
    }
}
