package com.ixriza.sdk.user.base

import android.os.Bundle
import android.view.View
import androidx.annotation.StringRes
import androidx.fragment.app.Fragment
import com.ixriza.sdk.user.ui.BaseFragment
import com.ixriza.sdk.user.ui.UCCommonTipDialog

/**
 * Where an email password cannot be reset by a code sent to the email (it is not verified), tells the user so.
 */
object ResetPwdServiceManager {

    /**
     * Shows [msg] in a tip dialog and reports, for the page it was opened from, whether the user confirmed or
     * closed it.
     */
    @JvmStatic
    fun showResetPwdDialog(
        fragment: Fragment, extras: Bundle, source: String?, isPassportOrSameAccount: Boolean,
        @StringRes msg: Int, accountName: String?
    ) {
        val page = fragment as? BaseFragment
        val report = UserEventReportManager.getInstance()
        val dialog = UCCommonTipDialog()
        dialog.setTitle(true, R.string.sdk_tips_title)
        dialog.setMessage(msg)
        dialog.setPositiveBtnText(R.string.sdk_confirm_button, UCCommonTipDialog.OnPositiveButtonClickListener {
            report.reportEmailVerifyForGuide(page, UserEventReportManager.TYPE_EMAIL_VERIFY_GUIDE_NEXT, accountName)
        })
        dialog.setCloseListener(object : UCCommonTipDialog.OnCloseButtonClickListener {
            override fun onClick(view: View?) {
                report.reportEmailVerifyForGuide(page, UserEventReportManager.TYPE_EMAIL_VERIFY_GUIDE_CLOSE, accountName)
            }
        })
        UCCommonTipDialog.show(fragment.requireActivity(), dialog)
    }
}
