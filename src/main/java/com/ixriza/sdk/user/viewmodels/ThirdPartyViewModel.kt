package com.ixriza.sdk.user.viewmodels

import android.app.Activity
import androidx.lifecycle.ViewModel
import com.ixriza.sdk.component.util.LogUtil
import com.ixriza.sdk.user.base.LoginManager
import com.ixriza.sdk.user.base.SyncUserInfoApiActionCallback
import com.ixriza.sdk.user.base.UserEventReportManager
import com.ixriza.sdk.user.base.model.SyncUserInfoResult
import com.ixriza.sdk.user.base.util.NoStickyLiveData

/**
 * Third-party (platform account) results for the user-centre pages.
 */
class ThirdPartyViewModel : ViewModel() {
    internal val thirdPartyOperationResultLiveData by lazy { NoStickyLiveData<Boolean>() }
    internal val syncUserInfoResultLiveData by lazy { NoStickyLiveData<SyncUserInfoResult>() }

    fun reportPageBtnClickForPlatform(platform: String, from: String) {
        val reportManager = UserEventReportManager.getInstance()
        reportManager.reportPageBtnClick(reportManager.getThirdBtnClickType(platform), from)
    }

    // A platform's login comes with its module (Google with user.google); none is in this build yet.
    fun loginWithThird(activity: Activity, platform: String, from: String) {
        LogUtil.w("no login module for platform $platform")
    }

    fun bindWithThird(activity: Activity, platform: String, userId: String?, source: String) {
        LogUtil.w("no bind module for platform $platform")
    }

    /** Refreshes the signed-in account; the result goes to the page named by [source]. */
    fun getUserInfo(userId: String?, source: String, isEmailConfirmation: Boolean) {
        LoginManager.getInstance().getUserInfo(userId, object : SyncUserInfoApiActionCallback() {
            override fun onSuccess() {
                syncUserInfoResultLiveData.value = SyncUserInfoResult(source, false)
            }

            override fun onAccountDelete() {
                syncUserInfoResultLiveData.value = SyncUserInfoResult(source, true)
            }
        })
    }
}
