/*
 * Checks security-password input against CheckUtil rules and runs SecurityPwdManager's close,
 * reset and send-code calls, posting their stages to LiveData. Each close or reset stage is a new
 * result object with a single flag set, so an observer tells the stage by that flag. A code send
 * posts only its success.
 */
package com.ixriza.sdk.user.viewmodels

import android.app.Activity
import androidx.lifecycle.ViewModel
import com.ixriza.sdk.user.base.UserApiActionCallback
import com.ixriza.sdk.user.base.model.SecurityClosePasswordResult
import com.ixriza.sdk.user.base.model.SecurityPwdSwitchChangedResult
import com.ixriza.sdk.user.base.model.SecurityResetPasswordResult
import com.ixriza.sdk.user.base.model.SecurityVerifyPasswordResult
import com.ixriza.sdk.user.base.securitypwd.SecurityPwdManager
import com.ixriza.sdk.user.base.util.CheckUtil
import com.ixriza.sdk.user.base.util.NoStickyLiveData

/**
 * Security-password results for the user-centre pages.
 */
class SecurityPasswordViewModel : ViewModel() {
    internal val securityVerifyPwdLiveData by lazy { NoStickyLiveData<SecurityVerifyPasswordResult>() }
    internal val securityPwdSwitchChangeLiveData by lazy { NoStickyLiveData<SecurityPwdSwitchChangedResult>() }
    internal val securityClosePwdLiveData by lazy { NoStickyLiveData<SecurityClosePasswordResult>() }
    internal val securityPwdResetLiveData by lazy { NoStickyLiveData<SecurityResetPasswordResult>() }
    /** 2 when a code was sent. */
    internal val verifyCodeSendLiveData by lazy { NoStickyLiveData<Int>() }

    /**
     * Fetched lazily on the first call that needs it.
     */
    private val manager by lazy { SecurityPwdManager.getInstance() }

    /**
     * Each rule check is true only when CheckUtil's result equals its success constant; any other
     * result code becomes false, so the caller cannot see which rule failed.
     */
    internal fun checkCloseVerifySecurityPasswordRule(activity: Activity, password: String?): Boolean =
        CheckUtil.checkCloseVerifySecurityPassword(activity, password) == CheckUtil.RESULT_CHECK_SECURITY_PWD_SUCCESS

    internal fun checkResetSecurityPasswordRule(activity: Activity, password: String?): Boolean =
        CheckUtil.checkResetSecurityPassword(activity, password) == CheckUtil.RESULT_CHECK_SECURITY_PWD_SUCCESS

    internal fun checkSecurityPwdVerifyCodeRule(activity: Activity, verifyCode: String?): Boolean =
        CheckUtil.checkSecurityPwdVerifyCode(activity, verifyCode) == CheckUtil.RESULT_CHECK_SECURITY_PWD_SUCCESS

    internal fun closeSecurityPwd(activity: Activity, password: String?) {
        // No onFailed is overridden, so a failed close posts no failure object of its own here.
        manager.closeSecurityPwd(activity, password, object : UserApiActionCallback() {
            override fun onStart() {
                securityClosePwdLiveData.value = SecurityClosePasswordResult(isStart = true)
            }

            override fun onComplete() {
                securityClosePwdLiveData.value = SecurityClosePasswordResult(isCompleted = true)
            }

            override fun onSuccess() {
                securityClosePwdLiveData.value = SecurityClosePasswordResult(isSuccess = true)
            }
        })
    }

    internal fun getSafePassVc(
        activity: Activity, identifyType: String, optType: String,
        mobile: String? = null, areaCode: String? = null, regionCode: String? = null
    ) {
        // Only onSuccess is overridden. The mobile, area code and region code default to null when
        // they are not given.
        manager.getSafePassVc(activity, identifyType, optType, mobile, areaCode, regionCode, object : UserApiActionCallback() {
            override fun onSuccess() {
                verifyCodeSendLiveData.value = 2
            }
        })
    }

    internal fun resetSecurityPwd(activity: Activity, identifyType: String, pwd: String?, code: String?) {
        manager.resetSecurityPwd(activity, identifyType, pwd, code, object : UserApiActionCallback() {
            override fun onStart() {
                securityPwdResetLiveData.value = SecurityResetPasswordResult(isStart = true)
            }

            override fun onComplete() {
                securityPwdResetLiveData.value = SecurityResetPasswordResult(isCompleted = true)
            }

            override fun onSuccess() {
                // Success sets both isSuccess and isOperationSuccess, whereas a successful close
                // sets only isSuccess.
                securityPwdResetLiveData.value = SecurityResetPasswordResult(isSuccess = true, isOperationSuccess = true)
            }
        })
    }
}
