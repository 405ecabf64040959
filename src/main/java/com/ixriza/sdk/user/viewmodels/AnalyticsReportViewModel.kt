package com.ixriza.sdk.user.viewmodels

import androidx.lifecycle.ViewModel
import com.ixriza.sdk.user.base.UserEventReportManager

/**
 * The user-centre pages' reports, sent through UserEventReportManager.
 */
class AnalyticsReportViewModel : ViewModel() {

    private val reportManager by lazy { UserEventReportManager.getInstance() }

    fun reportPagePV(isEnter: Boolean, page: String) {
        reportManager.reportPagePV(if (isEnter) UserEventReportManager.TYPE_PAGE_PV_ENTER else UserEventReportManager.TYPE_PAGE_PV_LEAVE, page)
    }

    fun reportPageBtnClick(button: String, page: String) {
        reportManager.reportPageBtnClick(button, page)
    }

    fun reportAccountModify(event: String, refer: String, oldAccount: String?, newAccount: String?) {
        reportManager.reportAccountModify(event, refer, oldAccount, newAccount)
    }

    fun reportEmailVerifyForGuide(source: String, type: String, email: String?) {
        reportManager.reportEmailVerifyForGuide(source, type, email)
    }

    /** The report's refer is worked out from the source. */
    fun reportResetPwd(source: String?, way: String, account: String?) {
        reportManager.reportRestPwd(source ?: "", "", way, account)
    }
}
