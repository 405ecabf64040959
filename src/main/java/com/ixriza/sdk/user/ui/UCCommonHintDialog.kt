package com.ixriza.sdk.user.ui

import androidx.fragment.app.FragmentActivity
import com.ixriza.sdk.user.base.R

/**
 * A user-centre hint: title, message and an OK button that runs onConfirm.
 */
object UCCommonHintDialog {

    /** @param cancelable whether the hint can be closed without pressing OK */
    @JvmStatic
    fun showNoCountDown(message: String?, cancelable: Boolean, activity: FragmentActivity, title: String?, onConfirm: () -> Unit) {
        val dialog = UCCommonTipDialog()
        dialog.setTitle(true, title)
        dialog.setMessage(message)
        // The close button and auto-closing both follow cancelable.
        dialog.setCloseButtonVisibility(cancelable)
        dialog.setAutoClosable(cancelable)
        dialog.setPositiveBtnText(activity.getString(R.string.sdk_ok_button), UCCommonTipDialog.OnPositiveButtonClickListener {
            // Only a non-cancelable hint is dismissed here, before onConfirm runs.
            if (!cancelable) dialog.dismiss()
            onConfirm()
        })
        UCCommonTipDialog.show(activity, dialog)
    }
}
