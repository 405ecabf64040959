/*
 * Forwards each user-centre page event to the shared UserEventReportManager, with one method for
 * each report type. The view model keeps no state besides that lazily fetched manager, so its
 * calls may come in any order.
 */
package com.ixriza.sdk.user.viewmodels

import androidx.lifecycle.ViewModel
import com.ixriza.sdk.user.base.UserEventReportManager

/**
 * The user-centre pages' reports, sent through UserEventReportManager.
 */
class AnalyticsReportViewModel : ViewModel() {

    private val reportManager by lazy { UserEventReportManager.getInstance() }

    fun reportPagePV(isEnter: Boolean, page: String) {
        // isEnter picks the enter or the leave page-view type, so a page reports true when it
        // appears and false when it goes away; the page name is passed on unchanged.
        reportManager.reportPagePV(if (isEnter) UserEventReportManager.TYPE_PAGE_PV_ENTER else UserEventReportManager.TYPE_PAGE_PV_LEAVE, page)
    }

    fun reportPageBtnClick(button: String, page: String) {
        reportManager.reportPageBtnClick(button, page)
    }

    /**
     * Both accounts may be null and are passed on as they are, with no check here.
     */
    fun reportAccountModify(event: String, refer: String, oldAccount: String?, newAccount: String?) {
        reportManager.reportAccountModify(event, refer, oldAccount, newAccount)
    }

    fun reportEmailVerifyForGuide(source: String, type: String, email: String?) {
        reportManager.reportEmailVerifyForGuide(source, type, email)
    }

    fun reportEmailVerify(whereFrom: String, emailType: String?, emailWhy: String?, whereTo: String, result: String?, why: String?) {
        reportManager.reportEmailVerify(whereFrom, emailType, emailWhy, whereTo, result, why)
    }

    fun reportPVResult(refer: String, page: String, result: String?, failReason: String?) {
        reportManager.reportPVResult(refer, page, result, failReason)
    }

    /** The report's refer is worked out from the source. */
    fun reportResetPwd(source: String?, way: String, account: String?) {
        reportManager.reportRestPwd(source ?: "", "", way, account)
    }
}
