package com.ixriza.sdk.user.viewmodels

import android.app.Activity
import com.ixriza.sdk.user.base.PassportManager
import com.ixriza.sdk.user.base.StringFog
import com.ixriza.sdk.user.base.UserApiActionCallback
import com.ixriza.sdk.user.base.VerifyCodeApiActionCallback
import com.ixriza.sdk.user.base.model.CountryMobileAreaCodeInfo
import com.ixriza.sdk.user.base.model.LoginSwitchPageChangeOptions
import com.ixriza.sdk.user.base.util.CheckUtil
import com.ixriza.sdk.user.base.util.NoStickyLiveData
import com.ixriza.sdk.user.base.util.PwdUtil

/**
 * The mobile-account counterpart of EmailViewModel.
 */
open class MobileViewModel : BaseUCViewModel() {
    internal val loginSwitchMobilePageChangeLiveData by lazy { NoStickyLiveData<LoginSwitchPageChangeOptions>() }
    /** 1 started, 2 succeeded, 3 finished. */
    internal val mobileOperationResultLiveData by lazy { NoStickyLiveData<Int>() }
    /** 2 sent. */
    internal val mobileSendVerifyCodeLiveData by lazy { NoStickyLiveData<Int>() }
    internal val mobileBindLiveData by lazy { NoStickyLiveData<Boolean>() }
    /** The country picked in the country picker; null when it was closed without a pick. */
    internal val pickerCountryLiveData by lazy { NoStickyLiveData<CountryMobileAreaCodeInfo?>() }

    internal fun checkMobileRule(activity: Activity, areaCode: String?, mobile: String?, regionCode: String?, regex: String?): Boolean =
        CheckUtil.checkMobile(activity, mobile, areaCode, regionCode, regex)

    internal fun sendVerifyCodeForBind(activity: Activity, mobile: String, areaCode: String, regionCode: String, gamePlayerName: String?, regionRegex: String) {
        sendVerifyCode(activity, mobile, areaCode, regionCode, gamePlayerName, StringFog.decrypt(""))
    }

    /** Sends a code for [sceneType] to a number that is valid for its country; 8 when it is not. */
    internal fun sendVerifyCodeForPassport(
        activity: Activity, mobile: String?, areaCode: String?, regionCode: String?, gamePlayerName: String?,
        regex: String?, sceneType: String
    ) {
        if (!CheckUtil.isMobileValid(activity, mobile, areaCode, regionCode, regex)) {
            mobileSendVerifyCodeLiveData.value = 8
            return
        }
        sendVerifyCode(activity, mobile, areaCode, regionCode, gamePlayerName, sceneType)
    }

    private fun sendVerifyCode(activity: Activity, mobile: String?, areaCode: String?, regionCode: String?, gamePlayerName: String?, optType: String) {
        val requestMap = HashMap<String, Any?>()
        requestMap[StringFog.decrypt("")] = mobile
        requestMap[StringFog.decrypt("")] = areaCode
        requestMap[StringFog.decrypt("")] = regionCode
        requestMap[StringFog.decrypt("")] = gamePlayerName
        requestMap[StringFog.decrypt("")] = optType
        PassportManager.getInstance().sendVerifyCodeToMobileV5(activity, optType, requestMap, object : VerifyCodeApiActionCallback() {
            override fun onStart() {}

            override fun onComplete() {}

            override fun onSuccess() {
                mobileSendVerifyCodeLiveData.value = 2
            }

            override fun onFailed(rtnCode: String?, e: Throwable?) {}
        })
    }

    internal fun bindWithMobile(
        activity: Activity, areaCode: String, mobile: String, regionCode: String, password: String,
        verifyCode: String, needPassword: Boolean, pageName: String
    ) {
        val requestMap = HashMap<String, Any?>()
        requestMap[StringFog.decrypt("")] = mobile
        requestMap[StringFog.decrypt("")] = areaCode
        requestMap[StringFog.decrypt("")] = regionCode
        if (needPassword) {
            requestMap[StringFog.decrypt("")] = PwdUtil.encryptSDKPwd(password)
        }
        requestMap[StringFog.decrypt("")] = verifyCode
        PassportManager.getInstance().bind(activity, StringFog.decrypt(""), pageName, requestMap, object : UserApiActionCallback() {
            override fun onStart() {
                mobileOperationResultLiveData.value = 1
            }

            override fun onComplete() {
                mobileOperationResultLiveData.value = 3
            }

            override fun onSuccess() {
                mobileOperationResultLiveData.value = 2
            }
        })
    }
}
