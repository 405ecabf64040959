package com.ixriza.sdk.user.ui

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.lifecycle.Observer
import com.ixriza.sdk.component.util.FindViewLazy
import com.ixriza.sdk.user.base.R
import com.ixriza.sdk.user.base.StringFog
import com.ixriza.sdk.user.base.keyboardmonitor.getParentView
import com.ixriza.sdk.user.base.model.LoginSwitchPageChangeOptions
import com.ixriza.sdk.user.base.model.UserListInfo
import com.ixriza.sdk.user.base.util.AnalyticsPVName
import com.ixriza.sdk.user.base.util.closeInput
import com.ixriza.sdk.user.base.util.postDelayed
import com.ixriza.sdk.user.base.widget.BaseInputView
import com.ixriza.sdk.user.base.widget.EmailInputView
import com.ixriza.sdk.user.base.widget.EmailPasswordView
import com.ixriza.sdk.user.base.widget.EmailVerifyCodeView
import com.ixriza.sdk.user.base.widget.SendButton

@AnalyticsPVName(pvName = "emailregview")
internal class LoginSwitchEmailRegisterFragment : BaseLoginSwitchFragment() {

    // Views are looked up lazily, from the fragment until its view exists
    private val btnReg: SendButton? by if (view == null) {
        FindViewLazy<SendButton>(this, R.id.btnReg)
    } else {
        FindViewLazy<SendButton>(view!!, R.id.btnReg)
    }

    private val llEmailPwd: EmailPasswordView? by if (view == null) {
        FindViewLazy<EmailPasswordView>(this, R.id.llEmailPwd)
    } else {
        FindViewLazy<EmailPasswordView>(view!!, R.id.llEmailPwd)
    }

    private val tvPwdHint: TextView? by if (view == null) {
        FindViewLazy<TextView>(this, R.id.tvPwdHint)
    } else {
        FindViewLazy<TextView>(view!!, R.id.tvPwdHint)
    }

    private val llEmailVerifyCode: EmailVerifyCodeView? by if (view == null) {
        FindViewLazy<EmailVerifyCodeView>(this, R.id.llEmailVerifyCode)
    } else {
        FindViewLazy<EmailVerifyCodeView>(view!!, R.id.llEmailVerifyCode)
    }

    private var inputEmailView: EmailInputView? = null
    private var inputPasswordView: EmailPasswordView? = null
    private val needVerify: Boolean by lazy {
        arguments?.getBoolean(StringFog.decrypt("")) ?: false
    }

    override fun layoutId(): Int {
        return R.layout.uc_login_switch_email_register
    }

    override fun setup() {
        super.setup()
        setLastVisibleViewOpenedKeyboard(btnReg)
        setLastEditText(llEmailPwd?.editText)
        val parentFragment = parentFragment
        if (parentFragment is LoginSwitchEmailFragment) {
            inputEmailView = parentFragment.emailInputView
            inputEmailView?.setImeActionDoneAndRelatedButton(btnReg)
            inputEmailView?.setEmailSelectedListener(object : EmailInputView.EmailSelectedListener {
                override fun onEmailSelected(userListInfo: UserListInfo) {
                    closeInput()
                    inputEmailView?.setEditTextAfterTextChanged(null)
                    setSelectedUserInfo(userListInfo)
                }
            })
            inputEmailView?.setEditTextAfterTextChanged(object :
                BaseInputView.EditTextAfterTextChanged {
                override fun onAfterTextChanged(text: String?) {
                    emailViewModel.loginSwitchEmailPageChangeLiveData.value =
                        LoginSwitchPageChangeOptions(
                            3
                        )
                }
            })
            inputEmailView?.setImeActionNext()
            inputPasswordView = parentFragment.passwordInputView
            showLoginInputPasswordView(inputPasswordView, false)
            inputPasswordView?.setEditTextAfterTextChanged(null)
            mRootView?.let {
                inputEmailView?.setAutoScrollConfig(
                    getParentView(
                        it.parent.parent.parent as View, R.id.tvContentTitle
                    )
                )
                llEmailPwd?.setAutoScrollConfig(
                    getParentView(
                        it.parent.parent.parent as View, R.id.tvContentTitle
                    ), tvPwdHint
                )
                llEmailVerifyCode?.setAutoScrollConfig(
                    getParentView(
                        it, R.id.tvContentTitle
                    )
                )
            }
        }
        llEmailPwd?.setDefaultVisible(true)
        btnReg?.isEnabled = false
        btnReg?.addRelatedEditText(inputEmailView?.editText)
        btnReg?.addRelatedEditText(llEmailPwd?.editText)
        if (needVerify) {
            inputEmailView?.setNextFocusEditText(llEmailVerifyCode?.editText)
            llEmailVerifyCode?.setImeActionNext()
            llEmailVerifyCode?.setNextFocusEditText(llEmailPwd!!.editText)
            llEmailVerifyCode?.visibility = View.VISIBLE
            llEmailVerifyCode?.setCountDownSec(60)
            llEmailVerifyCode?.setSendVerifyAction {
                closeInput()
                emailViewModel.sendVerifyCodeForReg(requireActivity(), inputEmailView?.email)
            }
            postDelayed(this, 1000, {
                emailViewModel.sendVerifyCodeForReg(requireActivity(), inputEmailView?.email)
            }, runnableTaskHelper)
            btnReg?.addRelatedEditText(llEmailVerifyCode?.editText)
            requestEditFocusAndOpenKeyboardWhenOpen(llEmailVerifyCode?.editText)
        } else {
            llEmailVerifyCode?.visibility = View.GONE
            inputEmailView?.setNextFocusEditText(llEmailPwd?.editText)
            requestEditFocusAndOpenKeyboardWhenOpen(llEmailPwd?.editText)
        }
        llEmailPwd?.setImeActionDoneAndRelatedButton(btnReg)
        llEmailPwd?.setEditTextFocusChangeListener(object : BaseInputView.EditTextFocusChangeListener {
            override fun onFocusChange(v: View, hasFocus: Boolean) {
                tvPwdHint?.visibility = if (hasFocus) View.VISIBLE else View.GONE
                onLastEditTextFocusChangeListener.onFocusChange(v, hasFocus)
            }
        })
        btnReg?.setOnClickListener {
            closeInput()
            registerWithEmail()
        }
        emailViewModel.emailOperationResultLiveData.observe(
            this, emailOperationObserver
        )
        emailViewModel.emailSendVerifyCodeLiveData.observe(this, Observer {
            onVerifyCodeSent(it)
        })
    }

    fun onVerifyCodeSent(result: Int) {
        when (result) {
            2 -> {
                llEmailVerifyCode?.start()
            }
            5 -> {
                llEmailVerifyCode?.start()
            }
        }
    }

    /**
     * 邮箱注册以及登录操作结果
     */
    fun onEmailOperationResult(result: Int) {
        if (result == 1) {
            btnReg?.start()
        } else {
            btnReg?.stop()
        }
    }

    private val emailOperationObserver = Observer<Int> {
        onEmailOperationResult(it)
    }

    private fun registerWithEmail() {
        reportViewModel.reportPageBtnClick(
            StringFog.decrypt(""),
            pageNameForPV
        )
        val email = inputEmailView?.email
        val password = llEmailPwd?.password
        val verifyCode = llEmailVerifyCode?.verifyCode
        if (!emailViewModel.checkEmailRule(
                requireActivity(),
                email
            )
        ) {
            inputEmailView?.setTextRuleError()
            return
        }
        if (!emailViewModel.checkNewPasswordRule(
                requireActivity(),
                password
            )
        ) {
            llEmailPwd?.setTextRuleError()
            return
        }
        if (needVerify && !emailViewModel.checkVerifyCodeRule(
                requireActivity(),
                verifyCode
            )
        ) {
            llEmailVerifyCode?.setTextRuleError()
            return
        }
        emailViewModel.registerWithEmail(
            requireActivity(),
            email = email,
            password = password,
            verifyCode = verifyCode,
            from = pageNameForPV
        )

    }

    override fun setSelectedUserInfo(userListInfo: UserListInfo?) {
        userListInfo?.name?.let {
            currentSelectedUser = userListInfo
            val bundle = Bundle().apply {
                putString(StringFog.decrypt(""), currentSelectedUser?.userid)
            }
            emailViewModel.loginSwitchEmailPageChangeLiveData.value =
                LoginSwitchPageChangeOptions(
                    4,
                    null, currentSelectedUser
                )
        }
    }
}
