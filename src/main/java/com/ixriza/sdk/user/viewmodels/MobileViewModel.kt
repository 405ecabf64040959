/*
 * Checks mobile numbers, then turns each user action (account check, login, register, sending a
 * code, binding) into a request map for PassportManager tagged with the mobile identify type.
 * Every map starts from mobileMap's area code, region code and number, and each flow adds its own
 * fields before the call. Results come back only through LiveData: login stages go to the
 * inherited loginResultLiveData, the other operations go to mobileOperationResultLiveData as 1
 * started, 2 succeeded, 3 finished, 4 failed, and code sends go to mobileSendVerifyCodeLiveData.
 */
package com.ixriza.sdk.user.viewmodels

import android.app.Activity
import com.ixriza.sdk.user.base.LoginManager
import com.ixriza.sdk.user.base.PassportAccountCheckCallback
import com.ixriza.sdk.user.base.PassportManager
import com.ixriza.sdk.user.base.StringFog
import com.ixriza.sdk.user.base.UserApiActionCallback
import com.ixriza.sdk.user.base.VerifyCodeApiActionCallback
import com.ixriza.sdk.user.base.model.CountryMobileAreaCodeInfo
import com.ixriza.sdk.user.base.model.LoginSwitchPageChangeOptions
import com.ixriza.sdk.user.base.model.PassportAccountCheckResult
import com.ixriza.sdk.user.base.model.SaveAutofillDialogToggle
import com.ixriza.sdk.user.base.util.CheckUtil
import com.ixriza.sdk.user.base.util.NoStickyLiveData
import com.ixriza.sdk.user.base.util.PwdUtil

/**
 * The mobile-account counterpart of EmailViewModel: its calls go to PassportManager with the mobile identify type.
 */
open class MobileViewModel : BaseUCViewModel() {
    internal val loginSwitchMobilePageChangeLiveData by lazy { NoStickyLiveData<LoginSwitchPageChangeOptions>() }
    /**
     * Gets the answer from checkMobile; a failed check posts 4 to mobileOperationResultLiveData
     * instead and leaves this field untouched.
     */
    internal val accountCheckLiveData by lazy { NoStickyLiveData<PassportAccountCheckResult>() }
    /** 1 started, 2 succeeded, 3 finished, 4 failed. */
    internal val mobileOperationResultLiveData by lazy { NoStickyLiveData<Int>() }
    /** 2 sent; 8 the number is not valid for its country. */
    internal val mobileSendVerifyCodeLiveData by lazy { NoStickyLiveData<Int>() }
    internal val mobileBindLiveData by lazy { NoStickyLiveData<Boolean>() }
    /** The country picker's choice, null when it closed without one. */
    internal val pickerCountryLiveData by lazy { NoStickyLiveData<CountryMobileAreaCodeInfo?>() }

    /**
     * Fetched on first use, so creating the view model does not reach PassportManager.
     */
    private val passport by lazy { PassportManager.getInstance() }

    /**
     * The parameter order differs from CheckUtil.checkMobile, which takes the number before the
     * area code; callers here give the area code first.
     */
    internal fun checkMobileRule(activity: Activity, areaCode: String?, mobile: String?, regionCode: String?, regex: String?): Boolean =
        CheckUtil.checkMobile(activity, mobile, areaCode, regionCode, regex)

    /**
     * CheckUtil is given only the number, with no area code, region code or regex.
     */
    internal fun checkMobileRuleForLogin(activity: Activity, mobile: String?): Boolean = CheckUtil.checkMobileNumber(activity, mobile)

    /** Asks whether the mobile has a passport account; the answer goes to accountCheckLiveData. */
    internal fun checkMobile(activity: Activity, areaCode: String?, mobile: String?, regionCode: String?, regex: String?) {
        // A number that fails its rule stops here: no request is made and nothing is posted to any
        // LiveData from this method.
        if (!checkMobileRule(activity, areaCode, mobile, regionCode, regex)) return
        passport.passportAccountCheck(activity, mobileMap(areaCode, mobile, regionCode), object : PassportAccountCheckCallback() {
            override fun onStart() {
                mobileOperationResultLiveData.value = 1
            }

            override fun onComplete() {
                mobileOperationResultLiveData.value = 3
            }

            override fun onSuccess(checkResult: PassportAccountCheckResult) {
                accountCheckLiveData.value = checkResult
            }

            // A failure posts only 4; the 3 from onComplete is posted separately, whenever the
            // callback calls it.
            override fun onFailed(reason: Throwable?) {
                mobileOperationResultLiveData.value = 4
            }
        })
    }

    /**
     * @param isInputMobile true when mobile is the number typed, false when it is a cached account's encrypted one
     * @param origin the number as the user knows it, for the account-deleted notice
     */
    internal fun login(activity: Activity, isInputMobile: Boolean, areaCode: String, mobile: String?, origin: String?, password: String?, pageName: String) {
        // Login builds its map with a null region code, unlike register, bind and the code sends,
        // which all pass one.
        val requestMap = mobileMap(areaCode, mobile, null)
        // isInputMobile goes into the map, so the request states which of the two forms mobile is
        // in: typed, or a cached account's encrypted number.
        requestMap[StringFog.decrypt("")] = isInputMobile
        // The password is encrypted with PwdUtil before it enters the map; the plain text is not
        // kept anywhere in the view model.
        requestMap[StringFog.decrypt("")] = PwdUtil.encryptSDKPwd(password)
        // Passing true lets a successful password login offer the system save-password prompt;
        // session logins in verifySessionId pass false.
        passport.login(passport, activity, IDENTIFY_TYPE_MOBILE, pageName, requestMap, loginCallback(origin, true))
    }

    /** Logs a cached mobile account in with its stored session. */
    internal fun verifySessionId(
        activity: Activity?, encryptMobile: String?, origin: String?, userId: String?, sessionId: String?,
        needToast: Boolean, needVerify: Boolean, needReportLogin: Boolean, pageName: String
    ) {
        // Uses LoginManager's session check instead of a password; it shares loginCallback with
        // login, but autofill is off because this call carries no password to save.
        LoginManager.getInstance().verifySessionIdNew(activity, IDENTIFY_TYPE_MOBILE, encryptMobile, userId, sessionId,
            needToast, needReportLogin, pageName, loginCallback(origin, false))
    }

    /**
     * Posts a login's stages to loginResultLiveData, and whether the system may save the password to
     * saveAutofillDialogToggleLiveData; a server code telling that the account was deleted goes to accountDeletedLiveData.
     */
    private fun loginCallback(origin: String?, commitAutofill: Boolean) = object : UserApiActionCallback() {
        override fun onStart() {
            loginResultLiveData.value = 1
        }

        override fun onComplete() {
            loginResultLiveData.value = 3
        }

        override fun onSuccess() {
            loginResultLiveData.value = 2
            // commitAutofill comes from the caller: true from login, false from verifySessionId.
            saveAutofillDialogToggleLiveData.value = SaveAutofillDialogToggle(commitAutofill)
        }

        override fun onFailed() {
            loginResultLiveData.value = 4
        }

        // A server error counts as failed and posts 4. The code is then passed to
        // notifyAccountDeleted, which may post origin (or an empty string when origin is null) as
        // the deleted account. The base class's return value is passed back unchanged.
        override fun onServerError(code: String?, message: String?): Boolean {
            loginResultLiveData.value = 4
            code?.let { notifyAccountDeleted(it, origin) }
            return super.onServerError(code, message)
        }
    }

    internal fun registerWithMobile(
        activity: Activity, areaCode: String?, mobile: String?, regionCode: String?, password: String?, verifyCode: String?, pageName: String
    ) {
        // Register keeps the region code and adds the encrypted password and the SMS code to the
        // map.
        val requestMap = mobileMap(areaCode, mobile, regionCode)
        requestMap[StringFog.decrypt("")] = PwdUtil.encryptSDKPwd(password)
        requestMap[StringFog.decrypt("")] = verifyCode
        passport.register(passport, activity, IDENTIFY_TYPE_MOBILE, pageName, requestMap, object : UserApiActionCallback() {
            override fun onStart() {
                mobileOperationResultLiveData.value = 1
            }

            override fun onComplete() {
                mobileOperationResultLiveData.value = 3
            }

            // A new registration never offers to save the password, so the toggle is posted with
            // false; no failure handler is overridden, so this call itself posts only 1, 2 and 3.
            override fun onSuccess() {
                mobileOperationResultLiveData.value = 2
                saveAutofillDialogToggleLiveData.value = SaveAutofillDialogToggle(false)
            }
        })
    }

    /** Sends the register code by SMS once the mobile passes its rule. */
    internal fun sendVerifyCodeForRegister(
        activity: Activity, mobile: String?, areaCode: String?, regionCode: String?, playerName: String?, regex: String?
    ) {
        // The full country rule is checked first; if it fails, no code is sent.
        if (!checkMobileRule(activity, areaCode, mobile, regionCode, regex)) return
        sendVerifyCode(activity, mobile, areaCode, regionCode, playerName, StringFog.decrypt(""))
    }

    internal fun sendVerifyCodeForBind(activity: Activity, mobile: String, areaCode: String, regionCode: String, gamePlayerName: String?, regionRegex: String) {
        // Sends with no rule check here, unlike the register and passport variants; the scene type
        // is fixed.
        sendVerifyCode(activity, mobile, areaCode, regionCode, gamePlayerName, StringFog.decrypt(""))
    }

    /** Sends a code for [sceneType] to a number that is valid for its country; 8 when it is not. */
    internal fun sendVerifyCodeForPassport(
        activity: Activity, mobile: String?, areaCode: String?, regionCode: String?, gamePlayerName: String?,
        regex: String?, sceneType: String
    ) {
        // Uses isMobileValid rather than checkMobileRule and reports a failure as 8 on
        // mobileSendVerifyCodeLiveData, so the page hears it through the same observer as a
        // successful send (2).
        if (!CheckUtil.isMobileValid(activity, mobile, areaCode, regionCode, regex)) {
            mobileSendVerifyCodeLiveData.value = 8
            return
        }
        sendVerifyCode(activity, mobile, areaCode, regionCode, gamePlayerName, sceneType)
    }

    /**
     * optType is used twice, as the passport call's scene argument and as a field in the map. Only
     * success posts anything (2); start, complete and failure post nothing, so an observer hears
     * nothing after a failed send.
     */
    private fun sendVerifyCode(activity: Activity, mobile: String?, areaCode: String?, regionCode: String?, gamePlayerName: String?, optType: String) {
        val requestMap = mobileMap(areaCode, mobile, regionCode)
        requestMap[StringFog.decrypt("")] = gamePlayerName
        requestMap[StringFog.decrypt("")] = optType
        passport.sendVerifyCodeToMobileV5(activity, optType, requestMap, object : VerifyCodeApiActionCallback() {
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
        val requestMap = mobileMap(areaCode, mobile, regionCode)
        // The password goes into the map only when needPassword is true; otherwise the password
        // argument is ignored.
        if (needPassword) {
            requestMap[StringFog.decrypt("")] = PwdUtil.encryptSDKPwd(password)
        }
        requestMap[StringFog.decrypt("")] = verifyCode
        passport.bind(activity, IDENTIFY_TYPE_MOBILE, pageName, requestMap, object : UserApiActionCallback() {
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

    /**
     * Builds a new HashMap on each call, so one flow's extra keys never leak into another's; null
     * arguments are kept as null values.
     */
    private fun mobileMap(areaCode: String?, mobile: String?, regionCode: String?): MutableMap<String, Any?> = hashMapOf(
        StringFog.decrypt("") to areaCode,
        StringFog.decrypt("") to regionCode,
        StringFog.decrypt("") to mobile
    )

    private companion object {
        // Decrypted once, when the companion is first used, and shared by every call in the class.
        val IDENTIFY_TYPE_MOBILE: String = StringFog.decrypt("")
    }
}
