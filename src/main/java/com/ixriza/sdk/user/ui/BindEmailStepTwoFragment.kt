package com.ixriza.sdk.user.ui

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.ixriza.sdk.component.util.FindViewLazy
import com.ixriza.sdk.component.util.StringUtil
import com.ixriza.sdk.component.util.ToastUtil
import com.ixriza.sdk.user.base.R
import com.ixriza.sdk.user.base.ResetPwdServiceManager
import com.ixriza.sdk.user.base.StringFog
import com.ixriza.sdk.user.base.model.PassportAccountCheckResult
import com.ixriza.sdk.user.base.util.AnalyticsPVName
import com.ixriza.sdk.user.base.util.closeInput
import com.ixriza.sdk.user.base.util.finish
import com.ixriza.sdk.user.base.util.getStringById
import com.ixriza.sdk.user.base.util.hideNavigation
import com.ixriza.sdk.user.base.util.postDelayed
import com.ixriza.sdk.user.base.util.ThrottlerFastClicksHelper
import com.ixriza.sdk.user.base.widget.BaseInputView
import com.ixriza.sdk.user.base.widget.EmailInputView
import com.ixriza.sdk.user.base.widget.EmailPasswordView
import com.ixriza.sdk.user.base.widget.EmailVerifyCodeView
import com.ixriza.sdk.user.base.widget.SendButton

@AnalyticsPVName(pvName = "emailbindview")
class BindEmailStepTwoFragment : BaseEmailFragment() {

    private val tvContentTitle by FindViewLazy<TextView>(this, R.id.tvContentTitle)
    private val ivBack by FindViewLazy<ImageView>(this, R.id.ivBack)
    private val btnBind by FindViewLazy<SendButton>(this, R.id.btnBind)
    private val llEmail by FindViewLazy<EmailInputView>(this, R.id.llEmail)
    private val llEmailPwd by FindViewLazy<EmailPasswordView>(this, R.id.llEmailPwd)
    private val tvBindPwdHint by FindViewLazy<TextView>(this, R.id.tvBindPwdHint)
    private val tvForgetPassword by FindViewLazy<TextView>(this, R.id.tvForgetPassword)
    internal val tvPwdHint by FindViewLazy<TextView>(this, R.id.tvPwdHint)
    private val llEmailVerifyCode by FindViewLazy<EmailVerifyCodeView>(this, R.id.llEmailVerifyCode)
    private val llRoot by FindViewLazy<View>(this, R.id.llRoot)

    private var email: String = ""

    private var isCheckEmail = false // 找回密码，邮箱检测

    override fun layoutId(): Int {
        return R.layout.uc_bind_step_two_view
    }

    override fun setup() {
        super.setup()

        hideTitle()

        tvContentTitle?.text = getStringById(R.string.sdk_bind_account_for_email_title)
        ivBack?.setOnClickListener {
            finish()
        }

        setLastVisibleViewOpenedKeyboard(btnBind)

        email = arguments?.getString(StringFog.decrypt("")) ?: ""
        val needVerify = arguments?.getBoolean(StringFog.decrypt(""), false) ?: false
        val needPassword = arguments?.getBoolean(StringFog.decrypt(""), true) ?: true
        val hasEmailEverBound = arguments?.getBoolean(StringFog.decrypt(""), false) ?: false
        val emailBindInput = arguments?.getBoolean(StringFog.decrypt(""), false) ?: false

        llEmail?.setEmail(email)
        llEmail?.setCanEditable(false)
        llEmail?.toggleExpand(false)
        btnBind?.isEnabled = false

        llEmailPwd?.setDefaultVisible(true)

        if (hasEmailEverBound) {
            if (emailBindInput) {
                tvBindPwdHint?.text = getStringById(R.string.sdk_uc_bind_Account_email_hint)
            } else {
                tvBindPwdHint?.text = getStringById(R.string.sdk_uc_bind_Account_Bound_hint)
            }
        } else {
            tvBindPwdHint?.text = getStringById(R.string.sdk_uc_bindaccount_title)
        }

        tvForgetPassword?.visibility = if (hasEmailEverBound) View.VISIBLE else View.GONE

        btnBind?.setOnClickListener {
            closeInput()
            bindWithEmail(needPassword, needVerify, hasEmailEverBound)
        }

        tvForgetPassword?.setOnClickListener {
            closeInput()

            if (!ThrottlerFastClicksHelper.isEffectiveClick(StringFog.decrypt(""))) {
                return@setOnClickListener
            }

            reportViewModel.reportPageBtnClick(StringFog.decrypt(""), pageNameForPV)

            isCheckEmail = true
            emailViewModel.checkEmail(requireActivity(), email, true)
        }

        if (needPassword) {
            btnBind?.addRelatedEditText(llEmailPwd?.editText)

            llEmailPwd?.setEditTextFocusChangeListener(object : BaseInputView.EditTextFocusChangeListener {
                override fun onFocusChange(v: View, hasFocus: Boolean) {
                    if (!hasEmailEverBound) {
                        tvPwdHint?.visibility = if (hasFocus) View.VISIBLE else View.GONE
                    }

                    commonEditTextFocusChangeListener.onFocusChange(v, hasFocus)
                }
            })
        } else {
            llEmailPwd?.visibility = View.GONE
        }

        if (needVerify) {
            llEmailVerifyCode?.visibility = View.VISIBLE
            llEmailVerifyCode?.setEditTextFocusChangeListener(commonEditTextFocusChangeListener)
            btnBind?.addRelatedEditText(llEmailVerifyCode?.editText)
            llEmailVerifyCode?.setSendVerifyAction {
                closeInput()
                sendVerifyCode()
            }

            postDelayed(1000, { sendVerifyCode() }, runnableTaskHelper)
        } else {
            llEmailVerifyCode?.visibility = View.GONE
        }

        if (needPassword && needVerify) {
            llEmailPwd?.setImeActionDoneAndRelatedButton(btnBind)
            llEmailVerifyCode?.setImeActionNext()
            llEmailVerifyCode?.setNextFocusEditText(llEmailPwd?.editText)
            setLastEditText(llEmailPwd?.editText)
        } else if (needPassword) {
            llEmailPwd?.setImeActionDoneAndRelatedButton(btnBind)
            setLastEditText(llEmailPwd?.editText)
        } else if (needVerify) {
            llEmailVerifyCode?.setImeActionDoneAndRelatedButton(btnBind)
            setLastEditText(llEmailVerifyCode?.editText)
        }

        emailViewModel.emailBindLiveData.observe(this) {
            onBindResult(it)
        }

        emailViewModel.accountCheckLiveData.observe(this) { checkResult ->
            onAccountCheckResult(checkResult)
        }

        llEmailPwd?.setAutoScrollConfig(llRoot, tvPwdHint)
    }

    override fun onVerifyCodeSent(result: Int) {
        when (result) {
            2 -> {
                llEmailVerifyCode?.start()
            }
            5 -> {
                llEmailVerifyCode?.start()
            }
            else -> {}
        }
    }

    override fun onEmailOperationResult(result: Int) {
        if (isCheckEmail) {
            isCheckEmail = false
            return
        }

        if (result == 1) {
            btnBind?.start()
        } else {
            btnBind?.stop()
        }
    }

    private fun sendVerifyCode() {
        emailViewModel.sendVerifyCodeForBind(requireActivity(), email)
    }

    private fun bindWithEmail(needPassword: Boolean, needVerifyCode: Boolean, hasEmailEverBound: Boolean) {
        reportViewModel.reportPageBtnClick(StringFog.decrypt(""), pageNameForPV)

        val password = llEmailPwd?.password ?: ""
        val verifyCode = llEmailVerifyCode?.verifyCode ?: ""

        if (needPassword) {
            if (hasEmailEverBound) {
                if (!emailViewModel.checkOldPasswordRule(requireActivity(), password)) {
                    llEmailPwd?.setTextRuleError()
                    return
                }
            } else {
                if (!emailViewModel.checkNewPasswordRule(requireActivity(), password)) {
                    llEmailPwd?.setTextRuleError()
                    return
                }
            }
        }

        if (needVerifyCode) {
            if (!emailViewModel.checkVerifyCodeRule(requireActivity(), verifyCode)) {
                llEmailVerifyCode?.setTextRuleError()
                return
            }
        }

        if (needPassword) {
            emailViewModel.bindWithEmail(
                requireActivity(),
                email,
                password,
                verifyCode,
                hasEmailEverBound,
                pageNameForPV
            )
        } else {
            emailViewModel.bindWithEmailNotVerifyPwd(
                requireActivity(),
                email,
                "",
                verifyCode,
                pageNameForPV
            )
        }
    }

    private fun onBindResult(isBind: Boolean) {
        if (!isBind) return

        // 绑定成功：邮箱未验证时弹窗引导验证，否则提示绑定成功
        val account = accountViewModel.getAccountInfo()
        if (account?.hasEmailVerified() == false) {
            // 弹窗引导验证邮箱
            val dialog = UCCommonTipDialog()
            dialog.setTitle(true, R.string.sdk_tips_title)
            dialog.setMessage(R.string.sdk_uc_dialog_bootVerify_message)
            dialog.setPositiveBtnText(R.string.sdk_uc_btn_verify, object : UCCommonTipDialog.OnPositiveButtonClickListener {
                override fun onClick(v: View?) {
                    hideNavigation()
                    val bundle = Bundle()
                    bundle.putString(StringFog.decrypt(""), account?.name)
                    bundle.putString(
                        StringFog.decrypt(""),
                        StringFog.decrypt("")
                    )
                    openFragment(StringFog.decrypt(""), bundle)
                    reportViewModel.reportEmailVerifyForGuide(
                        StringFog.decrypt(""),
                        StringFog.decrypt(""),
                        account?.name
                    )
                }
            })

            dialog.setNegativeBtnText(R.string.sdk_uc_refused_button, object : UCCommonTipDialog.OnNegativeButtonClickListener {
                override fun onClick(v: View?) {
                    reportCancelEmailVerify(StringFog.decrypt(""), StringFog.decrypt(""))
                }
            })

            dialog.setCloseListener(object : UCCommonTipDialog.OnCloseButtonClickListener {
                override fun onClick(v: View?) {
                    reportCancelEmailVerify(StringFog.decrypt(""), StringFog.decrypt(""))
                }
            })

            UCCommonTipDialog.show(requireActivity(), dialog)
        } else {
            ToastUtil.showToastShort(requireActivity(), StringUtil.documentReplace(getStringById(R.string.sdk_uc_bind_email_suc), email))
            emailViewModel.emailBindVerifyLiveData.postValue(true)
        }
    }

    private fun reportCancelEmailVerify(optSource: String, optType: String) {
        hideNavigation()
        emailViewModel.emailBindVerifyLiveData.postValue(true)
        reportViewModel.reportEmailVerifyForGuide(optSource, optType, accountInfo?.name)
    }

    private fun onAccountCheckResult(checkResult: PassportAccountCheckResult) {
        val bundle = Bundle()
        bundle.putString(StringFog.decrypt(""), email)

        if (checkResult.isVerifiedFlag) {
            bundle.putString(StringFog.decrypt(""), StringFog.decrypt(""))
            openFragment(StringFog.decrypt(""), bundle)
        } else {
            ResetPwdServiceManager.showResetPwdDialog(
                this,
                bundle,
                StringFog.decrypt(""),
                false,
                R.string.sdk_uc_unverifyemail_hint,
                accountInfo?.name
            )
        }
    }
}
