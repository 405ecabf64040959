package com.ixriza.sdk.user.ui

import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.view.animation.Animation
import android.widget.ImageView
import android.widget.TextView
import com.ixriza.sdk.component.util.StringUtil
import com.ixriza.sdk.component.util.FindViewLazy
import com.ixriza.sdk.user.base.R
import com.ixriza.sdk.user.base.StringFog
import com.ixriza.sdk.user.base.model.EmailSendVerifyResult
import com.ixriza.sdk.user.base.model.SecurityVerifyPasswordResult
import com.ixriza.sdk.user.base.securitypwd.SecurityPwdManager
import com.ixriza.sdk.user.base.util.AnalyticsPVName
import com.ixriza.sdk.user.base.util.RouteUtil
import com.ixriza.sdk.user.base.util.closeInput
import com.ixriza.sdk.user.base.util.finish
import com.ixriza.sdk.user.base.util.getStringById
import com.ixriza.sdk.user.base.util.isAddedFragmentByTag
import com.ixriza.sdk.user.base.util.isLandscape
import com.ixriza.sdk.user.base.util.openInput
import com.ixriza.sdk.user.base.widget.EmailInputView
import com.ixriza.sdk.user.base.widget.SendButton

@AnalyticsPVName(pvName = "emailbindverifyview")
internal class VerifyEmailFragment : BaseEmailFragment() {

    private val tvContentTitle: TextView? by FindViewLazy<TextView>(this, R.id.tvContentTitle)
    private val ivBack: ImageView? by FindViewLazy<ImageView>(this, R.id.ivBack)
    private val tvHint: TextView? by FindViewLazy<TextView>(this, R.id.tvHint)
    private val llEmail: EmailInputView? by FindViewLazy<EmailInputView>(this, R.id.llEmail)
    private val btnNext: SendButton? by FindViewLazy<SendButton>(this, R.id.btnNext)
    private val llVerifyEmailArea: View? by FindViewLazy<View>(this, R.id.llVerifyEmailArea)

    private var email: String = ""

    private val fragmentSource: String by lazy {
        arguments?.getString(StringFog.decrypt("")).orEmpty()
    }

    private val isResetPwd: Boolean by lazy {
        arguments?.getBoolean(StringFog.decrypt("")) ?: false
    }

    private val isLaunchLogin: Boolean by lazy {
        arguments?.getBoolean(StringFog.decrypt(""), false) ?: false
    }

    override fun layoutId(): Int {
        return R.layout.uc_verify_email_fragment
    }

    override fun setup() {
        super.setup()
        email = arguments?.getString(StringFog.decrypt(""))
            ?: accountInfo?.name.orEmpty()
        hideTitle()
        tvContentTitle?.text = getStringById(R.string.sdk_email_verification_title)
        ivBack?.setOnClickListener {
            if (StringFog.decrypt("") == fragmentSource) {
                emailViewModel.emailBindVerifyLiveData.value = true
            } else {
                finish()
            }
            reportEmailVerify(false)
        }
        if (isRtl()) {
            tvContentTitle?.gravity = Gravity.RIGHT
            tvHint?.gravity = Gravity.RIGHT
        }
        llEmail?.toggleExpand(false)
        llEmail?.editText?.hint = getStringById(R.string.sdk_uc_email_inputbox)
        llEmail?.setEmail(email)
        llEmail?.setImeActionDoneAndRelatedButton(btnNext)
        btnNext?.addRelatedEditText(llEmail?.editText)
        btnNext?.setOnClickListener {
            closeInput()
            reportViewModel.reportPageBtnClick(StringFog.decrypt(""), pageNameForPV)
            if (!emailViewModel.checkEmailRule(requireActivity(), llEmail?.getEmail())) {
                llEmail?.setTextRuleError()
            } else {
                verifyEmail()
            }
        }

        emailViewModel.emailVerifyLiveData.observe(this) {
            onEmailVerifyResult(it)
        }

        mRootView?.let {
            llEmail?.setAutoScrollConfig(it)
        }
    }

    override fun onAnimationEnd(animation: Animation?) {
        if (TextUtils.isEmpty(llEmail?.getEmail())) {
            llEmail?.editText?.requestFocus()
            openInput(llEmail?.editText)
        }
    }

    override fun resetDimension() {
        if (isLandscape() && isLaunchLogin) {
            val horizontalMargin = resources.getDimension(R.dimen.uc_login_expire_content_area_lr_margin).toInt()
            llVerifyEmailArea?.setPadding(horizontalMargin, 0, horizontalMargin, 0)
        }
    }

    override fun onVerifySecurityPwdSuccess(event: SecurityVerifyPasswordResult) {
        if (!TextUtils.equals(event.fragmentSource, StringFog.decrypt(""))) {
            return
        }
        if (event.verifySuccess) {
            emailViewModel.verifyEmail(requireActivity(), llEmail?.getEmail())
        }
    }

    private fun verifyEmail() {
        if (StringFog.decrypt("") != fragmentSource && SecurityPwdManager.getInstance().isSecurityPwdSwitchChecked()) {
            // 安全密码开关开启时，先跳转安全密码验证
            val bundle = Bundle()
            bundle.putString(StringFog.decrypt(""), StringFog.decrypt(""))
            RouteUtil.open(
                requireActivity(),
                StringFog.decrypt(""),
                bundle
            )
        } else {
            // 直接调用邮箱验证接口
            emailViewModel.verifyEmail(requireActivity(), llEmail?.getEmail())
        }
    }

    private fun onEmailVerifyResult(verifyResult: EmailSendVerifyResult) {
        when (verifyResult.result) {
            1 -> {
                btnNext?.start()
            }
            2 -> {
                val tipMessage =
                    StringUtil.documentReplace(getStringById(R.string.sdk_email_confirmation_link_sent_tooltip), llEmail?.getEmail())
                val dialog = UCCommonTipDialog()
                dialog.setTitle(true, R.string.sdk_tips_title)
                dialog.setMessage(tipMessage)
                dialog.setPositiveBtnText(R.string.sdk_confirm_button, object : UCCommonTipDialog.OnPositiveButtonClickListener {
                    override fun onClick(view: View?) {
                        hintDialogHandle()
                    }
                })
                dialog.setCloseListener(object : UCCommonTipDialog.OnCloseButtonClickListener {
                    override fun onClick(view: View?) {
                        hintDialogHandle()
                    }
                })

                UCCommonTipDialog.show(requireActivity(), dialog)
                reportEmailVerify(true, StringFog.decrypt(""))
                reportPVResult(StringFog.decrypt(""))
            }
            4 -> {
                val errorMsg =
                    verifyResult.errorMsg ?: getStringById(R.string.sdk_internet_connection_error_tooltip)
                reportEmailVerify(true, StringFog.decrypt(""), errorMsg)
                reportPVResult(StringFog.decrypt(""), errorMsg)
            }
            else -> {
                btnNext?.stop()
            }
        }
    }

    private fun reportEmailVerify(hasSend: Boolean, result: String? = null, errorMsg: String? = null) {
        val page = if (StringFog.decrypt("") == fragmentSource) {
            StringFog.decrypt("")
        } else if (StringFog.decrypt("") == fragmentSource) {
            StringFog.decrypt("")
        } else {
            StringFog.decrypt("")
        }
        val sent = if (hasSend) {
            StringFog.decrypt("")
        } else {
            ""
        }
        reportViewModel.reportEmailVerify(page, email, llEmail?.getEmail(), sent, result, errorMsg)
    }

    private fun reportPVResult(result: String? = null, errorMsg: String? = null) {
        reportViewModel.reportPVResult(StringFog.decrypt(""), pageNameForPV, result, errorMsg)
    }

    private fun hintDialogHandle() {
        if (StringFog.decrypt("") == fragmentSource) {
            emailViewModel.emailBindVerifyLiveData.value = true
            if (!isAddedFragmentByTag(StringFog.decrypt("")) || isLandscape()) {
                emailViewModel.syncAccountInfoLiveData.value = true
            }
        } else if (StringFog.decrypt("") == fragmentSource) {
            emailViewModel.emailBindVerifyLiveData.value = true
        } else {
            finish()
        }
    }

}
