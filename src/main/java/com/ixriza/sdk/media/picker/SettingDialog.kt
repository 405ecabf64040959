package com.ixriza.sdk.media.picker

import android.content.Context
import androidx.appcompat.app.AlertDialog
import com.ixriza.sdk.media.R

/** Asks the user, who refused the media permission, to grant it in the app's system settings. */
class SettingDialog(context: Context, onGoSetting: () -> Unit, onCancel: () -> Unit) : AlertDialog(context) {
    init {
        setMessage(context.getString(R.string.sdk_media_permission_setting_message))
        // Either button closes the dialog. Closing it with back or an outside tap calls neither
        // callback.
        setButton(BUTTON_POSITIVE, context.getString(R.string.sdk_media_permission_go_setting)) { _, _ -> onGoSetting() }
        setButton(BUTTON_NEGATIVE, context.getString(R.string.sdk_media_permission_cancel)) { _, _ -> onCancel() }
    }
}
