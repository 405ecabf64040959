package com.ixriza.sdk.user.ui

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.lifecycle.Observer

import com.ixriza.sdk.component.util.FindViewLazy
import com.ixriza.sdk.component.util.StringUtil
import com.ixriza.sdk.component.util.ToastUtil
import com.ixriza.sdk.core.IxriZaCore
import com.ixriza.sdk.user.base.R
import com.ixriza.sdk.user.base.StringFog
import com.ixriza.sdk.user.base.util.AnalyticsPVName
import com.ixriza.sdk.user.base.util.closeInput
import com.ixriza.sdk.user.base.util.finish
import com.ixriza.sdk.user.base.util.getStringById
import com.ixriza.sdk.user.base.util.postDelayed
import com.ixriza.sdk.user.base.widget.AreaMobileInputView
import com.ixriza.sdk.user.base.widget.BaseInputView
import com.ixriza.sdk.user.base.widget.EmailPasswordView
import com.ixriza.sdk.user.base.widget.EmailVerifyCodeView
import com.ixriza.sdk.user.base.widget.SendButton

@AnalyticsPVName(
    pvName = "mobilebindview"
)
class BindMobileStepTwoFragment : BaseEmailFragment() {
    private val mobileNumber by lazy {
        this.arguments?.getString(StringFog.decrypt("")) ?: ""
    }
    private val areaCode by lazy {
        this.arguments?.getString(StringFog.decrypt("")) ?: ""
    }
    private val needPassword by lazy {
        this.arguments?.getBoolean(StringFog.decrypt("")) ?: true
    }
    private val regionCode by lazy {
        this.arguments?.getString(StringFog.decrypt("")) ?: ""
    }
    private val regionRegex by lazy {
        this.arguments?.getString(StringFog.decrypt("")) ?: ""
    }

    private val tvContentTitle: TextView? by FindViewLazy<TextView>(this, R.id.tvContentTitle)

    private val ivBack: ImageView? by FindViewLazy<ImageView>(this, R.id.ivBack)

    private val btnBind: SendButton? by FindViewLazy<SendButton>(this, R.id.btnBind)

    private val llArea: AreaMobileInputView? by FindViewLazy<AreaMobileInputView>(this, R.id.llArea)

    private val llPwd: EmailPasswordView? by FindViewLazy<EmailPasswordView>(this, R.id.llPwd)

    private val tvPwdHint: TextView? by FindViewLazy<TextView>(this, R.id.tvPwdHint)

    private val llVerifyCode: EmailVerifyCodeView? by FindViewLazy<EmailVerifyCodeView>(this, R.id.llVerifyCode)

    private val rl_background: View? by FindViewLazy<View>(this, R.id.rl_background)

    private val mobileOperationObserver = Observer<Int> {
        onMobileOperationResult(it)
    }

    override fun layoutId(): Int = R.layout.uc_bind_mobile_step_two_view

    override fun setup() {
        super.setup()
        hideTitle()
        tvContentTitle?.text = getStringById(R.string.sdk_bind_account_for_email_title)
        ivBack?.setOnClickListener {
            finish()
        }
        setLastVisibleViewOpenedKeyboard(btnBind)
        llArea?.apply {
            canEditable = false
            toggleExpand(false)
            setMobile(mobileNumber)
            setAreaCode(this@BindMobileStepTwoFragment.areaCode)
            setCountry(countryViewModel.getCountryByRegionCode(regionCode))
        }
        llPwd?.setDefaultVisible(true)
        llPwd?.setEditTextFocusChangeListener(object : BaseInputView.EditTextFocusChangeListener {
            override fun onFocusChange(view: View, hasFocus: Boolean) {
                tvPwdHint?.visibility = if (hasFocus) View.VISIBLE else View.GONE
                commonEditTextFocusChangeListener.onFocusChange(view, hasFocus)
            }
        })
        llVerifyCode?.apply {
            sendText = getStringById(R.string.sdk_send_button)
        }
        llVerifyCode?.editText?.hint = getStringById(R.string.sdk_uc_mobileCode_inputbox)
        llVerifyCode?.setSendVerifyAction {
            closeInput()
            sendMobileVerifyCode()
        }
        llVerifyCode?.setEditTextFocusChangeListener(commonEditTextFocusChangeListener)
        if (needPassword) {
            llPwd?.visibility = View.VISIBLE
            llPwd?.setImeActionDoneAndRelatedButton(btnBind)
            llVerifyCode?.setImeActionNext()
            llVerifyCode?.setNextFocusEditText(llPwd?.editText)
            btnBind?.addRelatedEditText(llPwd?.editText)
            setLastEditText(llPwd?.editText)
        } else {
            llPwd?.visibility = View.GONE
            llVerifyCode?.setImeActionDoneAndRelatedButton(btnBind)
            setLastEditText(llVerifyCode?.editText)
        }
        btnBind?.isEnabled = false
        btnBind?.addRelatedEditText(llVerifyCode?.editText)
        btnBind?.setOnClickListener {
            closeInput()
            bindWithMobile()
        }
        mobileViewModel.mobileOperationResultLiveData.observe(this, mobileOperationObserver)
        mobileViewModel.mobileSendVerifyCodeLiveData.observe(this) {
            onVerifyCodeSent(it)
        }
        postDelayed(1000L, {
            sendMobileVerifyCode()
        }, runnableTaskHelper)
        llPwd?.setAutoScrollConfig(rl_background, tvPwdHint)
    }

    private fun bindWithMobile() {
        reportViewModel.reportPageBtnClick(StringFog.decrypt(""), StringFog.decrypt(""))
        // 做一些校验
        val password = llPwd?.password ?: ""
        val verifyCode = llVerifyCode?.verifyCode ?: ""

        if (needPassword && !mobileViewModel.checkNewPasswordRule(requireActivity(), password)) {
            llPwd?.setTextRuleError()
            return
        }
        if (!mobileViewModel.checkVerifyCodeRule(requireActivity(), verifyCode)) {
            llVerifyCode?.setTextRuleError()
            return
        }
        mobileViewModel.bindWithMobile(requireActivity(), areaCode, mobileNumber, regionCode, password, verifyCode, needPassword, getPageNameForPV())
    }

    private fun onMobileOperationResult(result: Int) {
        when (result) {
            // operation started
            1 -> {
                btnBind?.start()
            }

            // operation succeeded
            2 -> {
                ToastUtil.showToastShort(activity, StringUtil.documentReplace(getStringById(R.string.sdk_uc_bind_email_suc), mobileNumber))
                postDelayed(800L, {
                    mobileViewModel.mobileBindLiveData.value = true
                }, runnableTaskHelper)
            }

            else -> {
                btnBind?.stop()
            }
        }
    }

    override fun onVerifyCodeSent(result: Int) {
        when (result) {
            2 -> {
                llVerifyCode?.start()
            }

            5 -> {
                llVerifyCode?.start()
            }
        }
    }

    private fun sendMobileVerifyCode() {
        val gamePlayerName = IxriZaCore.getGamePlayerName()
        mobileViewModel.sendVerifyCodeForBind(requireActivity(), mobileNumber, areaCode, regionCode, gamePlayerName, regionRegex)
    }
}
