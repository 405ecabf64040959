package com.ixriza.sdk.user.viewmodels

import android.app.Activity
import androidx.lifecycle.ViewModel
import com.ixriza.sdk.component.util.LogUtil
import com.ixriza.sdk.user.base.UserEventReportManager
import com.ixriza.sdk.user.base.util.NoStickyLiveData

/**
 * Third-party (platform account) results for the user-centre pages.
 */
class ThirdPartyViewModel : ViewModel() {
    internal val thirdPartyOperationResultLiveData by lazy { NoStickyLiveData<Boolean>() }

    fun reportPageBtnClickForPlatform(platform: String, from: String) {
        val reportManager = UserEventReportManager.getInstance()
        reportManager.reportPageBtnClick(reportManager.getThirdBtnClickType(platform), from)
    }

    // A platform's login comes with its module (Google with user.google); none is in this build yet.
    fun loginWithThird(activity: Activity, platform: String, from: String) {
        LogUtil.w("no login module for platform $platform")
    }
}
