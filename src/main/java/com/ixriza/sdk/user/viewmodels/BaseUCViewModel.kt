package com.ixriza.sdk.user.viewmodels

import android.app.Activity
import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.ixriza.sdk.user.base.StringFog
import com.ixriza.sdk.user.base.model.LoginSwitchPageChangeOptions
import com.ixriza.sdk.user.base.model.PassportResetPasswordResult
import com.ixriza.sdk.user.base.model.SaveAutofillDialogToggle
import com.ixriza.sdk.user.base.model.ScrollerViewByOffset
import com.ixriza.sdk.user.base.util.CheckUtil
import com.ixriza.sdk.user.base.util.NoStickyLiveData

/**
 * What the email and mobile view models share: login and reset results, page changes, and the input rules.
 */
open class BaseUCViewModel : ViewModel() {
    /** 1 started, 2 succeeded, 3 finished, 4 failed. */
    internal val loginResultLiveData by lazy { NoStickyLiveData<Int>() }
    /**
     * Unlike resetPasswordLiveData, these are NoStickyLiveData.
     */
    internal val saveAutofillDialogToggleLiveData by lazy { NoStickyLiveData<SaveAutofillDialogToggle>() }
    /** Kept for pages that open later (a sign-in page fills in the account that was just reset). */
    internal val resetPasswordLiveData by lazy { MutableLiveData<PassportResetPasswordResult>() }
    /** The account whose login found it deleted. */
    internal val accountDeletedLiveData by lazy { NoStickyLiveData<String>() }
    internal val loginSwitchPageChangeLiveData by lazy { NoStickyLiveData<LoginSwitchPageChangeOptions>() }
    internal val commonHintLiveData by lazy { NoStickyLiveData<Int>() }
    internal val scrollerViewLiveData by lazy { NoStickyLiveData<ScrollerViewByOffset>() }

    /**
     * Only the deleted-account code posts; any other code leaves accountDeletedLiveData untouched.
     * A null account is posted as "", so observers are still called.
     */
    internal fun notifyAccountDeleted(code: String, account: String?) {
        if (TextUtils.equals(StringFog.decrypt(""), code)) {
            accountDeletedLiveData.value = account ?: ""
        }
    }

    /**
     * Each check returns false when the input breaks its rule; they differ only in which CheckUtil
     * rule they apply.
     */
    internal fun checkLoginPasswordRule(activity: Activity, password: String?): Boolean =
        CheckUtil.checkPasswordForLogin(activity, password)

    internal fun checkNewPasswordRule(activity: Activity, password: String?): Boolean =
        CheckUtil.checkPasswordNew(activity, password)

    internal fun checkVerifyCodeRule(activity: Activity, verifyCode: String?): Boolean =
        CheckUtil.checkVerifyCode(activity, verifyCode)
}
