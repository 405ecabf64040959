package com.ixriza.sdk.user.base

import android.os.Bundle
import android.view.View
import androidx.annotation.StringRes
import androidx.fragment.app.Fragment
import com.ixriza.sdk.user.base.model.AccountInfo
import com.ixriza.sdk.user.base.util.RouteUtil
import com.ixriza.sdk.user.ui.BaseFragment
import com.ixriza.sdk.user.ui.UCCommonTipDialog

/**
 * Where an email password cannot be reset by a code sent to the email (it is not verified), tells the user so; opens
 * the reset of the security password by the way the account allows.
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
        // Null when the fragment is not a BaseFragment, and the reports then get a null page.
        val page = fragment as? BaseFragment
        val report = UserEventReportManager.getInstance()
        val dialog = UCCommonTipDialog()
        dialog.setTitle(true, R.string.sdk_tips_title)
        dialog.setMessage(msg)
        // Both listeners only report the choice; neither opens a reset page or changes the
        // account.
        dialog.setPositiveBtnText(R.string.sdk_confirm_button, UCCommonTipDialog.OnPositiveButtonClickListener {
            report.reportEmailVerifyForGuide(page, UserEventReportManager.TYPE_EMAIL_VERIFY_GUIDE_NEXT, accountName)
        })
        dialog.setCloseListener(object : UCCommonTipDialog.OnCloseButtonClickListener {
            override fun onClick(view: View?) {
                report.reportEmailVerifyForGuide(page, UserEventReportManager.TYPE_EMAIL_VERIFY_GUIDE_CLOSE, accountName)
            }
        })
        // requireActivity throws when the fragment is not attached to an activity, so call this
        // only while it is.
        UCCommonTipDialog.show(fragment.requireActivity(), dialog)
    }

    /**
     * Opens the reset of the security password: by a code to the account's email when it has one, else by a code
     * to its mobile.
     */
    @JvmStatic
    fun showResetSecurityPassword(fragment: Fragment, accountInfo: AccountInfo, source: String) {
        // The email route wins whenever an email is bound, even when a mobile is bound too.
        val route = if (accountInfo.hasBoundEmail()) {
            StringFog.decrypt("Ag8MHBAxB0gBFAEMFRo8HwIKK08bPhYIAAoP")
        } else {
            StringFog.decrypt("Ag8MHBAxB0gBFAEMFRo8HwIKK08bPh4KAwoPCg==")
        }
        RouteUtil.open(fragment.requireActivity(), route)
    }
}
