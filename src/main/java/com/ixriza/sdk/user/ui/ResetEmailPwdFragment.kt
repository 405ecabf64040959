/*
 * Drives a password-reset screen that collects an email, a verification code and a new password,
 * then asks the shared email view model to reset the password. setup wires the input views, focus
 * order and IME actions, and subscribes to the view model's verify-code and reset-password live
 * data. It may also request a code automatically after one second. sendEmailVerifyCode and modify
 * both check input through the view model's rule methods before calling it. The observed results
 * then drive the code countdown, the confirm button's progress state, a dialog, or a toast
 * followed by leaving the screen.
 */
package com.ixriza.sdk.user.ui

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.ixriza.sdk.component.util.FindViewLazy
import com.ixriza.sdk.component.util.ToastUtil
import com.ixriza.sdk.user.base.AccountManager
import com.ixriza.sdk.user.base.R
import com.ixriza.sdk.user.base.ResetPwdServiceManager
import com.ixriza.sdk.user.base.StringFog
import com.ixriza.sdk.user.base.model.AccountInfo
import com.ixriza.sdk.user.base.model.PassportResetPasswordResult
import com.ixriza.sdk.user.base.util.closeInput
import com.ixriza.sdk.user.base.util.finish
import com.ixriza.sdk.user.base.util.getStringById
import com.ixriza.sdk.user.base.util.isLandscape
import com.ixriza.sdk.user.base.util.postDelayed
import com.ixriza.sdk.user.base.widget.BaseInputView
import com.ixriza.sdk.user.base.widget.EmailInputView
import com.ixriza.sdk.user.base.widget.EmailPasswordView
import com.ixriza.sdk.user.base.widget.EmailVerifyCodeView
import com.ixriza.sdk.user.base.widget.SendButton

class ResetEmailPwdFragment : BaseEmailFragment() {

    private var fragmentSource: String? = null
    /**
     * Read once, on first access; false when the flag or the arguments bundle is missing. Only
     * resetDimension uses it.
     */
    private val isLaunchLogin: Boolean by lazy {
        arguments?.getBoolean(StringFog.decrypt("CBA8AxQbGk4KPh8KBgoN"), false) ?: false
    }

    /**
     * Prefers the inherited accountInfo and falls back to the account AccountManager loads. It is
     * computed once, so later changes to either source are not seen.
     */
    private val userInfo: AccountInfo? by lazy {
        accountInfo ?: AccountManager.getInstance().getAccountFromSp()
    }

    private val tvContentTitle: TextView? by findViewLazy<TextView>(R.id.tvContentTitle)
    private val ivBack: ImageView? by findViewLazy<ImageView>(R.id.ivBack)
    private val btnConfirm: SendButton? by findViewLazy<SendButton>(R.id.btnConfirm)
    private val llNewPwd: EmailPasswordView? by findViewLazy<EmailPasswordView>(R.id.llNewPwd)
    private val llEmail: EmailInputView? by findViewLazy<EmailInputView>(R.id.llEmail)
    private val llEmailVerifyCode: EmailVerifyCodeView? by findViewLazy<EmailVerifyCodeView>(R.id.llEmailVerifyCode)
    private val tvPwdHint: TextView? by findViewLazy<TextView>(R.id.tvPwdHint)
    private val llResetPwdArea: View? by findViewLazy<View>(R.id.llResetPwdArea)

    // Binds to the fragment itself while its view does not exist yet, otherwise to the created view
    private fun <T : View> findViewLazy(id: Int): FindViewLazy<T> {
        val root = view
        return if (root == null) FindViewLazy(this, id) else FindViewLazy(root, id)
    }

    override fun layoutId(): Int {
        return R.layout.uc_email_pwd_reset_fragment
    }

    override fun setup() {
        hideTitle()
        tvContentTitle?.text = getStringById(R.string.sdk_reset_password_title)
        ivBack?.setOnClickListener { finish() }
        setLastVisibleViewOpenedKeyboard(btnConfirm)
        setLastEditText(llNewPwd?.editText)
        // Kept for the reset dialog in code 6 and for the reset report in modify.
        fragmentSource = arguments?.getString(StringFog.decrypt("CgYaMBMcFUoPBB0RPhAMGgcNEQ=="))
        var email = arguments?.getString(StringFog.decrypt("BA4CBhk="))
        // A missing or purely numeric value is not an email, fall back to the stored account name
        if (email.isNullOrEmpty() || email.toLongOrNull() != null) {
            email = userInfo?.name ?: ""
        }
        // Defaults to editable when the flag or the whole arguments bundle is absent.
        val canEdit = arguments?.getBoolean(StringFog.decrypt("CA0TGgExF0wMPhYBCBcCDRkL"), true) ?: true
        llEmail?.setEmail(email)
        llEmail?.toggleExpand(false)
        llEmail?.editText?.hint = getStringById(R.string.sdk_uc_email_inputbox)
        llEmail?.setCanEditable(canEdit)
        // Starts disabled; the edit texts registered through addRelatedEditText below are tied to
        // it.
        btnConfirm?.isEnabled = false
        btnConfirm?.setOnClickListener { modify() }
        llEmailVerifyCode?.setSendVerifyAction {
            closeInput()
            sendEmailVerifyCode()
        }
        llEmailVerifyCode?.setNextFocusEditText(llNewPwd?.editText)
        llEmailVerifyCode?.setEditTextFocusChangeListener(commonEditTextFocusChangeListener)
        llNewPwd?.setTextHint(getStringById(R.string.sdk_new_password_inputbox))
        llNewPwd?.setDefaultVisible(true)
        llNewPwd?.setEditTextFocusChangeListener(object : BaseInputView.EditTextFocusChangeListener {
            override fun onFocusChange(view: View, hasFocus: Boolean) {
                tvPwdHint?.visibility = if (hasFocus) View.VISIBLE else View.GONE
                commonEditTextFocusChangeListener.onFocusChange(view, hasFocus)
            }
        })
        // The password field's Done action is bound to the confirm button and the code field moves
        // on with Next. Both are registered as related inputs of the confirm button.
        listOfNotNull(llNewPwd, llEmailVerifyCode).forEach {
            if (it == llNewPwd) {
                it.setImeActionDoneAndRelatedButton(btnConfirm)
            } else {
                it.setImeActionNext()
            }
            btnConfirm?.addRelatedEditText(it.editText)
        }
        emailViewModel.resetPasswordLiveData.observe(this, { onResetPasswordResult(it) })
        emailViewModel.emailSendVerifyCodeLiveData.observe(this, { onSendVerifyCodeResult(it) })
        // Only an editable email field joins the focus chain and the confirm button's related
        // inputs; a locked email is left out of both.
        if (canEdit) {
            llEmail?.setImeActionNext()
            llEmail?.setEditTextFocusChangeListener(commonEditTextFocusChangeListener)
            llEmail?.setNextFocusEditText(llEmailVerifyCode?.editText)
            btnConfirm?.addRelatedEditText(llEmail?.editText)
        }
        // With an email already filled in, a code is requested after 1000 ms through
        // runnableTaskHelper. The request goes through the same rule check as a manual send.
        if (!TextUtils.isEmpty(llEmail?.email)) {
            postDelayed(1000L, {
                sendEmailVerifyCode()
            }, runnableTaskHelper)
        }
        llEmail?.setAutoScrollConfig(llResetPwdArea)
        llEmailVerifyCode?.setAutoScrollConfig(llResetPwdArea)
        llNewPwd?.setAutoScrollConfig(llResetPwdArea, tvPwdHint)
    }

    override fun resetDimension() {
        // Applies only in landscape when the launch flag is set, and only left and right padding
        // change.
        if (isLandscape() && isLaunchLogin) {
            val padding = resources.getDimension(R.dimen.uc_login_expire_content_area_lr_margin).toInt()
            llResetPwdArea?.setPadding(padding, 0, padding, 0)
        }
    }

    private fun onSendVerifyCodeResult(result: Int) {
        // Result 1 disables the send control, 2 and 5 start its countdown, and 4 re-enables it.
        // Result 6 re-enables it and opens the reset dialog. Any other value is ignored.
        when (result) {
            1 -> {
                llEmailVerifyCode?.setEnable(false)
            }

            2 -> {
                llEmailVerifyCode?.start()
            }

            4 -> {
                llEmailVerifyCode?.setEnable(true)
            }

            5 -> {
                llEmailVerifyCode?.start()
            }

            6 -> {
                llEmailVerifyCode?.setEnable(true)
                val emailInput = llEmail?.email
                val extraBundle = Bundle()
                extraBundle.putString(StringFog.decrypt("BA4CBhk="), emailInput)
                // Compares against accountInfo, not userInfo, so an account that exists only in
                // storage never matches. When both sides are null they compare equal.
                val isSameAccount = accountInfo?.name == emailInput
                val message = if (isSameAccount) R.string.sdk_uc_dialog_faq_message else R.string.sdk_uc_unverifyemail_hint
                ResetPwdServiceManager.showResetPwdDialog(this, extraBundle, fragmentSource, isSameAccount, message, accountInfo?.name)
            }

            else -> {
            }
        }
    }

    private fun sendEmailVerifyCode() {

        val emailInput = llEmail?.email
        // An email failing the rule only marks the field; no request is sent.
        if (!emailViewModel.checkEmailRule(requireActivity(), emailInput)) {
            llEmail?.setTextRuleError()
            return
        }

        emailViewModel.sendVerifyCodeForReset(requireActivity(), emailInput)
    }

    private fun modify() {
        closeInput()

        val passwordInput = llNewPwd?.password
        val verifyCodeInput = llEmailVerifyCode?.verifyCode
        val emailInput = llEmail?.email

        // Checks run in the order email, password, code. The first failure marks its field and
        // stops, so at most one error shows per tap.
        if (!emailViewModel.checkEmailRule(requireActivity(), emailInput)) {
            llEmail?.setTextRuleError()
            return
        }

        if (!emailViewModel.checkNewPasswordRule(requireActivity(), passwordInput)) {
            llNewPwd?.setTextRuleError()
            return
        }

        if (!emailViewModel.checkVerifyCodeRule(requireActivity(), verifyCodeInput)) {
            llEmailVerifyCode?.setTextRuleError()
            return
        }

        emailViewModel.resetEmailPassword(requireActivity(), emailInput, verifyCodeInput, passwordInput)
        // The report is sent right after the request, whatever its later outcome, and re-reads the
        // email from the view.
        reportViewModel.reportResetPwd(fragmentSource, StringFog.decrypt("BA4CBhk="), llEmail?.email)
    }

    private fun onResetPasswordResult(result: PassportResetPasswordResult) {
        // Only the first true flag in this chain is handled, so a result with isStart set never
        // reaches the success branch.
        if (result.isStart) {
            btnConfirm?.start()
        } else if (result.isCompleted) {
            btnConfirm?.stop()
        } else if (result.isOperationSuccess) {
            ToastUtil.showToastShort(activity, R.string.sdk_password_reset_successfully_message)
            // Blocks user taps on back during the 800 ms delay. performClick below still runs the
            // listener, which calls finish().
            ivBack?.isEnabled = false
            postDelayed(800L, {
                // The replacement value is also delivered to the observer registered in setup, so
                // it passes through this method again.
                emailViewModel.resetPasswordLiveData.value = PassportResetPasswordResult(false, false, true, false, result.userName, null, null)
                ivBack?.performClick()
            }, runnableTaskHelper)
        }
    }

}
