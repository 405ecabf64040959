package com.ixriza.sdk.user.ui

import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.KeyEvent
import android.view.View
import android.widget.TextView
import androidx.lifecycle.Observer
import com.ixriza.sdk.component.util.FindViewLazy
import com.ixriza.sdk.component.util.LogUtil
import com.ixriza.sdk.component.util.ToastUtil
import com.ixriza.sdk.user.base.AccountManager
import com.ixriza.sdk.user.base.R
import com.ixriza.sdk.user.base.ResetPwdServiceManager
import com.ixriza.sdk.user.base.StringFog
import com.ixriza.sdk.user.base.model.LoginSwitchPageChangeOptions
import com.ixriza.sdk.user.base.model.PassportAccountCheckResult
import com.ixriza.sdk.user.base.model.PassportResetPasswordResult
import com.ixriza.sdk.user.base.model.UserListInfo
import com.ixriza.sdk.user.base.util.AnalyticsPVName
import com.ixriza.sdk.user.base.util.closeInput
import com.ixriza.sdk.user.base.util.isNetworkConnected
import com.ixriza.sdk.user.base.util.ThrottlerFastClicksHelper
import com.ixriza.sdk.user.base.widget.BaseInputView
import com.ixriza.sdk.user.base.widget.EmailInputView
import com.ixriza.sdk.user.base.widget.EmailPasswordView
import com.ixriza.sdk.user.base.widget.SendButton

@AnalyticsPVName(pvName = "emailloginview")
class LoginSwitchEmailSignInFragment : BaseLoginSwitchSignInFragment() {
    private var inputEmailView: EmailInputView? = null
    private var inputPasswordView: EmailPasswordView? = null
    private val btnSignIn: SendButton? by
        if (view == null) FindViewLazy(this, R.id.btnSignIn) else FindViewLazy(view!!, R.id.btnSignIn)

    private val tvForgetPassword: TextView? by
        if (view == null) FindViewLazy(this, R.id.tvForgetPassword) else FindViewLazy(view!!, R.id.tvForgetPassword)

    private var srcEmail: String? = null
    private val needVerify: Boolean by lazy {
        arguments?.getBoolean(StringFog.decrypt("")) ?: false
    }

    private val resetPasswordObserver = Observer<PassportResetPasswordResult> {
        if (it.isSuccess && !it.userName.isNullOrEmpty()) {
            if (TextUtils.equals(currentSelectedAccount, it.userName)) {
                removeAutoLogin()
            } else {
                isResetPassword = true
                inputPasswordView?.setPassword(null)
                inputEmailView?.setEmail(it.userName)
            }
        }
    }

    override fun layoutId() = R.layout.uc_login_switch_email_sign_in

    override fun setup() {
        super.setup()
        if (parentFragment is LoginSwitchEmailFragment) {
            (parentFragment as LoginSwitchEmailFragment).run {
                inputEmailView = emailInputView
                inputPasswordView = passwordInputView

                srcEmail = inputEmailView?.email
                this@LoginSwitchEmailSignInFragment.parentFragment?.parentFragment?.run {
                    inputEmailView?.setAutoScrollConfig(
                        (this as LoginSwitchFragment).llSwitchAccountArea
                            ?: this.requireView()
                    )
                    inputPasswordView?.setAutoScrollConfig(
                        (this as LoginSwitchFragment).llSwitchAccountArea
                            ?: this.requireView(), tvForgetPassword
                    )
                }
            }
        }

        setLastVisibleViewOpenedKeyboard(btnSignIn)
        setLastEditText(inputPasswordView?.editText)

        inputEmailView?.setEmailSelectedListener(object : EmailInputView.EmailSelectedListener {
            override fun onEmailSelected(userListInfo: UserListInfo) {
                closeInput(this@LoginSwitchEmailSignInFragment)
                setSelectedUserInfo(userListInfo)
            }
        })
        inputEmailView?.setEditTextAfterTextChanged(object :
            BaseInputView.EditTextAfterTextChanged {
            override fun onAfterTextChanged(text: String?) {
                if (currentSelectedAccount != null) {
                    if (!TextUtils.equals(inputEmailView?.email, currentSelectedAccount)) {
                        if (isAutoLogin) {
                            removeAutoLogin()
                        }
                        toCheckPage()
                    } else {
                        inputPasswordView?.clearFocus()
                        isAutoLogin = true
                        isRemoveAll = true
                    }
                } else {
                    if (!TextUtils.equals(
                            srcEmail,
                            inputEmailView?.email
                        )
                    ) {
                        toCheckPage()
                    }
                }
            }
        })
        inputEmailView?.setImeActionNext()
        inputEmailView?.setNextFocusEditText(inputPasswordView?.editText)

        showLoginInputPasswordView(inputPasswordView, true)
        inputPasswordView?.setEditTextKeyListener(object : View.OnKeyListener {
            override fun onKey(v: View?, keyCode: Int, event: KeyEvent?): Boolean {
                if (keyCode == KeyEvent.KEYCODE_DEL) {
                    if (isRemoveAll) {
                        inputPasswordView?.setPassword(null)
                        isRemoveAll = false
                        isAutoLogin = false
                        removeAutoLoginSession(currentSelectedUser)
                        currentSelectedAccount = null
                    }
                    inputPasswordView?.setEditTextRequestFocus()
                }
                return false
            }

        })
        inputPasswordView?.setImeActionDoneAndRelatedButton(btnSignIn)

        btnSignIn?.isEnabled = false
        btnSignIn?.addRelatedEditText(inputEmailView?.editText)
        btnSignIn?.addRelatedEditText(inputPasswordView?.editText)
        btnSignIn?.setOnClickListener { _ ->
            closeInput(this@LoginSwitchEmailSignInFragment)
            if (!isNetworkConnected(this)) {
                return@setOnClickListener
            }
            signIn()
        }

        initRegAndForgot()

        emailViewModel.resetPasswordLiveData.observe(
            this@LoginSwitchEmailSignInFragment,
            resetPasswordObserver
        )
        emailViewModel.accountCheckLiveData.observe(this@LoginSwitchEmailSignInFragment, {
            onAccountCheckResult(it)
        })
        mobileViewModel.resetPasswordLiveData.observe(this@LoginSwitchEmailSignInFragment, {
            if (it.isSuccess && !it.encryptMobile.isNullOrEmpty() && it.encryptMobile == currentSelectedUser?.encryptMobile && isAutoLogin) {
                removeAutoLogin()
            }
        })
        if (!selectUserId.isNullOrEmpty()) {
            setSelectedUserInfo(inputEmailView?.findUserInfoById(selectUserId))
        } else {
            if (!autofillPassword.isNullOrEmpty()) {
                inputPasswordView?.setPassword(autofillPassword)
            }
        }
        requestEditFocusAndOpenKeyboardWhenOpen(inputPasswordView?.editText)
    }

    private fun initRegAndForgot() {
        tvForgetPassword?.setOnClickListener {
            if (!ThrottlerFastClicksHelper.isEffectiveClick(StringFog.decrypt(""))) {
                return@setOnClickListener
            }
            closeInput(this@LoginSwitchEmailSignInFragment)
            emailViewModel.checkEmail(requireActivity(), inputEmailView?.email, true)
            reportViewModel.reportPageBtnClick(StringFog.decrypt(""),
                pageNameForPV)
        }
    }

    override fun setSelectedUserInfo(userListInfo: UserListInfo?) {
        val name = userListInfo?.name
        if (name != null) {
            currentSelectedUser = userListInfo
            currentSelectedAccount = name
            val autoLoginSession = getAutoLoginSession(userListInfo)
            if (TextUtils.isEmpty(autoLoginSession)) {
                inputPasswordView?.setPassword(null)
                isAutoLogin = false
                isRemoveAll = true
            } else {
                try {
                    // The stored session holds the user id and the session id joined by a separator
                    autoUserId =
                        autoLoginSession?.split(StringFog.decrypt(""))?.toTypedArray()?.get(0)
                    autoSessionId =
                        autoLoginSession?.split(StringFog.decrypt(""))?.toTypedArray()?.get(1)
                } catch (e: Exception) {
                    LogUtil.e(Log.getStackTraceString(e))
                    autoSessionId = null
                    removeAutoLoginSession(userListInfo)
                }
                if (!TextUtils.isEmpty(autoUserId) && !TextUtils.isEmpty(autoSessionId)) {
                    inputPasswordView?.setPassword(defaultPassword)
                    inputPasswordView?.clearFocus()
                    isAutoLogin = true
                    isRemoveAll = true
                } else {
                    inputPasswordView?.setPassword(null)
                    isAutoLogin = false
                    isRemoveAll = true
                }
            }
        }
    }

    private fun removeAutoLogin() {
        inputPasswordView?.setPassword(null)
        isRemoveAll = false
        isAutoLogin = false
    }

    private fun toCheckPage() {
        if (isResetPassword) {
            isResetPassword = false
        } else {
            if (inputEmailView?.editText?.isFocused == false) {
                inputPasswordView?.editText?.clearFocus()
                closeInput(this@LoginSwitchEmailSignInFragment)
            }
            emailViewModel.loginSwitchEmailPageChangeLiveData.value =
                LoginSwitchPageChangeOptions(3)
        }

    }

    override fun loginOperationResult(result: Int) {
        // 1 starts the button's progress, 4 clears the password, anything else stops the progress
        when (result) {
            1 -> btnSignIn?.start()
            4 -> inputPasswordView?.setPassword(null)
            else -> btnSignIn?.stop()
        }
    }

    private fun signIn() {
        reportViewModel.reportPageBtnClick(StringFog.decrypt(""), pageNameForPV)
        val email = inputEmailView?.email
        val pwd = inputPasswordView?.password
        if (!emailViewModel.checkEmailRule(requireActivity(), email)) {
            inputEmailView?.setTextRuleError()
            return
        }
        if (!emailViewModel.checkLoginPasswordRule(requireActivity(), pwd)) {
            inputPasswordView?.setTextRuleError()
            return
        }
        val loginedAccount = AccountManager.getInstance().loginedAccount
        if (!isLaunchLogin) {
            if (TextUtils.equals(email, loginedAccount?.name) || TextUtils.equals(
                    email,
                    loginedAccount?.mobile
                ) || TextUtils.equals(
                    encryptMobile(email),
                    loginedAccount?.encryptMobile
                )
            ) {
                ToastUtil.showToastLong(
                    requireActivity(),
                    R.string.sdk_email_is_logged_in_tooltip
                )
                return
            }
        }
        if (isAutoLogin && TextUtils.equals(defaultPassword, pwd)) {
            emailViewModel.verifySessionId(
                activity,
                email,
                email,
                autoUserId,
                autoSessionId,
                true,
                needVerify,
                true,
                pageNameForPV
            )
        } else {
            isRemoveAll = true
            emailViewModel.login(requireActivity(), email, pwd, pageNameForPV)
        }
    }

    private fun onAccountCheckResult(checkResult: PassportAccountCheckResult) {
        val userInputAccount = inputEmailView?.email
        if (checkResult.isVerifiedFlag) {
            val bundle = Bundle().apply {
                putString(StringFog.decrypt(""), userInputAccount)
                putBoolean(StringFog.decrypt(""), isLaunchLogin)
                putString(
                    StringFog.decrypt(""),
                    StringFog.decrypt("")
                )
            }
            openFragment(StringFog.decrypt(""), bundle)
        } else {
            val bundle = Bundle().apply {
                putString(StringFog.decrypt(""), userInputAccount)
            }
            val message: Int?
            val isPassportAccount = accountViewModel.accountInfo?.name == userInputAccount
            message = if (isPassportAccount) {
                R.string.sdk_uc_dialog_faq_message
            } else {
                R.string.sdk_uc_unverifyemail_hint
            }
            ResetPwdServiceManager.showResetPwdDialog(
                this@LoginSwitchEmailSignInFragment,
                bundle,
                StringFog.decrypt(""),
                isPassportAccount,
                message,
                accountViewModel.accountInfo?.name
            )
        }
    }

}
