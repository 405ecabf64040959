/*
 * Lets a signed-in user set a new security password by proving control of the mobile number
 * already stored on the account. setup links the read-only area/mobile field, the verification
 * code field and the new-password field to the confirm button, then observes view-model live data.
 * Send-code results start the countdown, and reset results drive the button's progress state and
 * close the screen on success. A code is sent automatically once the number is known: after a
 * one-second delay when no area code is stored, or after the country lookup for the stored region
 * code returns. The country database opened in setup is closed only by the back action, which the
 * success path also triggers.
 */
package com.ixriza.sdk.user.ui

import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.ixriza.sdk.component.util.ToastUtil
import com.ixriza.sdk.component.util.FindViewLazy
import com.ixriza.sdk.user.base.AccountManager
import com.ixriza.sdk.user.base.R
import com.ixriza.sdk.user.base.StringFog
import com.ixriza.sdk.user.base.country.CountryManager
import com.ixriza.sdk.user.base.model.AccountInfo
import com.ixriza.sdk.user.base.model.CountryMobileAreaCodeInfo
import com.ixriza.sdk.user.base.model.SecurityResetPasswordResult
import com.ixriza.sdk.user.base.util.AnalyticsPVName
import com.ixriza.sdk.user.base.util.closeInput
import com.ixriza.sdk.user.base.util.finish
import com.ixriza.sdk.user.base.util.getStringById
import com.ixriza.sdk.user.base.util.isLandscape
import com.ixriza.sdk.user.base.util.postDelayed
import com.ixriza.sdk.user.base.util.showPreviousFromBackStack
import com.ixriza.sdk.user.base.widget.AreaMobileInputView
import com.ixriza.sdk.user.base.widget.BaseInputView
import com.ixriza.sdk.user.base.widget.EmailPasswordView
import com.ixriza.sdk.user.base.widget.EmailVerifyCodeView
import com.ixriza.sdk.user.base.widget.SendButton

@AnalyticsPVName(pvName = "resetsafepassbymobile")
class ResetSecurityPwdByMobileFragment : BaseUCFragment() {

    override fun layoutId() = R.layout.uc_security_pwd_reset_by_mobile_fragment

    private val showPreviousFragmentTag
        by lazy {
            // Tag of the screen to bring back when leaving; a missing arguments bundle or key
            // gives an empty string.
            arguments?.getString(StringFog.decrypt("CgYaMAYGG1o9EQEAFwoMGgYxEl8DBh4ADxc8GxQJ")) ?: ""
        }

    private val userInfo: AccountInfo? by lazy {
        // Prefers the account held by the base class and falls back to
        // AccountManager.getAccountFromSp; it is read once, so later changes to either source are
        // not seen here.
        if (accountInfo == null) AccountManager.getInstance().getAccountFromSp() else accountInfo
    }

    private val tvContentTitle by FindViewLazy<TextView>(this, R.id.tvContentTitle)

    private val ivBack by FindViewLazy<ImageView>(this, R.id.ivBack)
    private val btnConfirm by FindViewLazy<SendButton>(this, R.id.btnConfirm)
    private val llNewPwd by FindViewLazy<EmailPasswordView>(this, R.id.llNewPwd)
    private val tvHint by FindViewLazy<TextView>(this, R.id.tvHint)
    private val tvPwdHint by FindViewLazy<TextView>(this, R.id.tvPwdHint)
    private val llArea by FindViewLazy<AreaMobileInputView>(this, R.id.llArea)
    private val llVerifyCode by FindViewLazy<EmailVerifyCodeView>(this, R.id.llVerifyCode)
    private val rl_background by FindViewLazy<View>(this, R.id.rl_background)

    private var country: CountryMobileAreaCodeInfo? = null
    private var areaCode = ""
    private var mobile = ""
    private var srcMobileEncrypt = ""

    override fun setup() {
        hideTitle()
        tvContentTitle?.text = getStringById(R.string.sdk_uc_reset_security_password_title)
        countryViewModel.openDatabase()

        // Restores the tagged previous screen, closes the country database opened above and
        // finishes; the success path reuses this through performClick.
        ivBack?.setOnClickListener {
            showPreviousFromBackStack(showPreviousFragmentTag)
            countryViewModel.closeDatabase()
            finish()
        }
        setLastVisibleViewOpenedKeyboard(btnConfirm)
        setLastEditText(llNewPwd?.editText)

        if (isLandscape()) {
            hideTitle()
        }

        if (isRtl()) {
            tvHint?.setGravity(Gravity.RIGHT)
            tvPwdHint?.setGravity(Gravity.RIGHT)
            tvContentTitle?.setGravity(Gravity.RIGHT)
        }

        // Missing account values become empty strings, and an empty area code decides below that
        // the default country is shown.
        areaCode = userInfo?.areaCode ?: ""
        mobile = userInfo?.mobile ?: ""
        srcMobileEncrypt = userInfo?.encryptMobile ?: ""

        // The number is shown but cannot be edited, so the send request uses the account's stored
        // values rather than any typed input.
        llArea?.setCanEditable(false)
        llArea?.setBackground(null)
        llArea?.areaCode = areaCode
        llArea?.mobile = mobile
        llArea?.setImeActionNext()
        llArea?.setEditTextFocusChangeListener(commonEditTextFocusChangeListener)

        llNewPwd?.setTextHint(getStringById(R.string.sdk_modify_security_pwd_new_inputbox))
        llNewPwd?.setDefaultVisible(true)
        llNewPwd?.setImeActionDoneAndRelatedButton(btnConfirm)
        llNewPwd?.setEditTextFocusChangeListener(object : BaseInputView.EditTextFocusChangeListener {
            override fun onFocusChange(view: View, hasFocus: Boolean) {
                // The password rule hint is visible only while the new-password field has focus;
                // the shared focus handling still runs afterwards.
                tvPwdHint?.visibility = if (hasFocus) View.VISIBLE else View.GONE
                commonEditTextFocusChangeListener.onFocusChange(view, hasFocus)
            }
        })

        btnConfirm?.setOnClickListener {
            closeInput()
            modify()
        }

        llVerifyCode?.setSendText(getStringById(R.string.sdk_send_button))
        llVerifyCode?.editText?.hint = getStringById(R.string.sdk_uc_mobileCode_inputbox)
        llVerifyCode?.setNextFocusEditText(llNewPwd?.editText)
        llVerifyCode?.setImeActionNext()
        llVerifyCode?.setEditTextFocusChangeListener(commonEditTextFocusChangeListener)
        llVerifyCode?.setSendVerifyAction {
            closeInput()
            sendMobileVerifyCode()
        }

        // Confirm is tied to all three fields and starts disabled.
        btnConfirm?.addRelatedEditText(llArea?.editText)
        btnConfirm?.addRelatedEditText(llNewPwd?.editText)
        btnConfirm?.addRelatedEditText(llVerifyCode?.editText)
        btnConfirm?.isEnabled = false

        securityViewModel.verifyCodeSendLiveData.observe(this) {
            onSendVerifyCode(it)
        }
        securityViewModel.securityPwdResetLiveData.observe(this) {
            onResetPasswordResult(it)
        }
        mobileViewModel.pickerCountryLiveData.observe(this) {
            it?.let {
                country = it
                llArea?.setCountry(country)
            }
        }
        // Only the else-if branch below calls searchCountry in this file; its answer sets the flag
        // and then tries the first automatic send.
        countryViewModel.searchSingleCountryLiveData.observe(this) {
            country = it
            llArea?.setAreaIcon(country?.icon)
            firstOpenSendVerifyCode()
        }

        // With no stored area code, the default country is shown and the first send waits 1000 ms.
        // With both an area code and a region code, the send waits for the country lookup. With an
        // area code but no region code, no code is sent automatically.
        if (TextUtils.isEmpty(areaCode)) {
            country = CountryManager.getInstance().defaultCountry
            llArea?.setCountry(country)

            postDelayed(1000, {
                firstOpenSendVerifyCode()
            }, runnableTaskHelper)

        } else if (!userInfo?.regionCode.isNullOrEmpty()) {
            setCountryFlag(userInfo?.regionCode ?: "")
        }

        llNewPwd?.setAutoScrollConfig(rl_background, tvPwdHint)
        llVerifyCode?.setAutoScrollConfig(rl_background)
    }

    /**
     * Only results 2 and 5 start the resend countdown; any other value leaves the send control
     * unchanged.
     */
    private fun onSendVerifyCode(sendVerifyCodeResult: Int) {
        when (sendVerifyCodeResult) {
            2 -> {
                llVerifyCode?.start()
            }
            5 -> {
                llVerifyCode?.start()
            }
        }
    }

    /**
     * Skips the automatic send when the displayed mobile is empty, for example for an account with
     * no mobile stored.
     */
    private fun firstOpenSendVerifyCode() {
        if (TextUtils.isEmpty(llArea?.mobile)) {
            return
        }
        sendMobileVerifyCode()
    }

    /**
     * The encrypted number, area code and region code come from the account, not from the input
     * field.
     */
    private fun sendMobileVerifyCode() {
        securityViewModel.getSafePassVc(
            requireActivity(),
            StringFog.decrypt("DAwBBhkL"),
            StringFog.decrypt("EgIFCgUPB149ExYWBBc="),
            userInfo?.encryptMobile,
            userInfo?.areaCode,
            userInfo?.regionCode
        )
    }

    private fun setCountryFlag(regionCode: String) {
        countryViewModel.searchCountry(regionCode)
    }

    /**
     * Checks run in order, password rule first and then code; the first failure marks its field
     * and returns before any request is sent.
     */
    fun modify() {
        closeInput()
        val pwd = llNewPwd?.password
        val verifyCode = llVerifyCode?.verifyCode

        if (!securityViewModel.checkResetSecurityPasswordRule(requireActivity(), pwd)) {
            llNewPwd?.setTextRuleError()
            return
        }

        if (!securityViewModel.checkSecurityPwdVerifyCodeRule(requireActivity(), verifyCode)) {
            llVerifyCode?.setTextRuleError()
            return
        }

        securityViewModel.resetSecurityPwd(
            requireActivity(),
            StringFog.decrypt("DAwBBhkL"),
            pwd,
            verifyCode
        )
    }

    /**
     * Flags are tested in the order start, completed, success, so a result with several flags set
     * takes only the first matching branch.
     */
    private fun onResetPasswordResult(resetPasswordResult: SecurityResetPasswordResult) {
        if (resetPasswordResult.isStart) {
            btnConfirm?.start()
        } else if (resetPasswordResult.isCompleted) {
            btnConfirm?.stop()
        } else if (resetPasswordResult.isOperationSuccess) {
            //重置安全密码成功
            ToastUtil.showToastShort(activity, R.string.sdk_modify_security_pwd_success_message)
            // Back is disabled for the 800 ms toast delay so it cannot be tapped again;
            // performClick below still calls its listener.
            ivBack?.isEnabled = false
            postDelayed(800, {
                // Resets the live data to a plain success result before leaving, which no branch
                // above handles again.
                securityViewModel.securityPwdResetLiveData.value =
                    SecurityResetPasswordResult(isSuccess = true)
                ivBack?.performClick()
            }, runnableTaskHelper)
        }
    }
}
