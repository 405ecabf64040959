package com.ixriza.sdk.user.ui

import android.text.TextUtils
import android.view.View
import android.widget.TextView
import androidx.lifecycle.Observer
import com.ixriza.sdk.component.util.FindViewLazy
import com.ixriza.sdk.component.util.ToastUtil
import com.ixriza.sdk.user.base.AccountManager
import com.ixriza.sdk.user.base.R
import com.ixriza.sdk.user.base.StringFog
import com.ixriza.sdk.user.base.model.LoginSwitchPageChangeOptions
import com.ixriza.sdk.user.base.model.PassportAccountCheckResult
import com.ixriza.sdk.user.base.model.UserListInfo
import com.ixriza.sdk.user.base.util.AnalyticsPVName
import com.ixriza.sdk.user.base.util.closeInput
import com.ixriza.sdk.user.base.util.isNetworkConnected
import com.ixriza.sdk.user.base.util.restartInput
import com.ixriza.sdk.user.base.widget.BaseInputView
import com.ixriza.sdk.user.base.widget.EmailInputView
import com.ixriza.sdk.user.base.widget.EmailPasswordView
import com.ixriza.sdk.user.base.widget.PrivacyAgreementAcceptView
import com.ixriza.sdk.user.base.widget.SendButton

@AnalyticsPVName(pvName = "emailinputview")
class LoginSwitchEmailCheckFragment : BaseLoginSwitchCheckFragment() {

    private var inputEmailView: EmailInputView? = null
    private var inputPasswordView: EmailPasswordView? = null

    // Views are looked up lazily, from the fragment while its view is not yet created
    private val btnNext: SendButton? by if (view == null) {
        FindViewLazy<SendButton>(this, R.id.btnNext)
    } else {
        FindViewLazy<SendButton>(view!!, R.id.btnNext)
    }
    private val tvLoginForPhone: TextView? by if (view == null) {
        FindViewLazy<TextView>(this, R.id.tvLoginForPhone)
    } else {
        FindViewLazy<TextView>(view!!, R.id.tvLoginForPhone)
    }
    private val loginPrivacyTerms: PrivacyAgreementAcceptView? by if (view == null) {
        FindViewLazy<PrivacyAgreementAcceptView>(this, R.id.loginPrivacyTerms)
    } else {
        FindViewLazy<PrivacyAgreementAcceptView>(view!!, R.id.loginPrivacyTerms)
    }

    override fun inflateStub() {
        vsEmail?.inflate()

        (parentFragment as? LoginSwitchEmailFragment)?.let { parentFragment ->
            inputEmailView = parentFragment.emailInputView.apply {
                this?.setImeActionDoneAndRelatedButton(btnNext)
                this?.setEmailSelectedListener(object : EmailInputView.EmailSelectedListener {
                    override fun onEmailSelected(userListInfo: UserListInfo) {
                        closeInput(this@LoginSwitchEmailCheckFragment)
                        setSelectedUserInfo(userListInfo)
                    }
                })
                this?.setEditTextFocusChangeListener(onLastEditTextFocusChangeListener)
            }
            inputPasswordView = parentFragment.passwordInputView.apply {
                showLoginInputPasswordView(this, false)
                this?.setEditTextAfterTextChanged(object :
                    BaseInputView.EditTextAfterTextChanged {
                    override fun onAfterTextChanged(text: String?) {
                        onAutofill()
                    }
                })
            }
            // 激活输入法
            if (inputEmailView?.editText?.isFocused == true) {
                restartInput(this, inputEmailView?.editText)
            }
        }

        btnNext?.isEnabled = !inputEmailView?.email.isNullOrEmpty()
        btnNext?.addRelatedEditText(inputEmailView?.editText)
        btnNext?.setOnClickListener {
            checkEmail()
        }

        tvLoginForPhone?.visibility = if (canChange) View.VISIBLE else View.GONE
        tvLoginForPhone?.setOnClickListener {
            closeInput(this)
            emailViewModel.loginSwitchPageChangeLiveData.value =
                LoginSwitchPageChangeOptions(2)
        }

        emailViewModel.accountCheckLiveData.observe(this) { result ->
            onEmailCheckResult(result)
        }
        emailViewModel.emailOperationResultLiveData.observe(
            this,
            emailOperationObserver
        )
        setLastVisibleViewOpenedKeyboard(tvLoginForPhone)
        setLastEditText(inputEmailView?.editText)
        parentFragment?.parentFragment?.let { parent ->
            inputEmailView?.setAutoScrollConfig(parent.requireView(), tvLoginForPhone)
        }
    }

    private fun checkEmail() {
        if (!isNetworkConnected) {
            return
        }
        reportViewModel.reportPageBtnClick(StringFog.decrypt(""), pageNameForPV)
        if (loginPrivacyTerms?.isAcceptPrivacyTerms == false) {
            return
        }

        val email = inputEmailView?.email
        val ruleIsRight = emailViewModel.checkEmailRule(requireActivity(), email)
        if (!ruleIsRight) {
            inputEmailView?.setTextRuleError()
            return
        }
        val loginedAccount = AccountManager.getInstance().loginedAccount
        if (!isLaunchLogin && TextUtils.equals(email, loginedAccount?.name)) {
            ToastUtil.showToastLong(requireActivity(), R.string.sdk_email_is_logged_in_tooltip)
            return
        }
        // 检测邮箱是否被注册过
        emailViewModel.checkEmail(requireActivity(), email)
    }

    private val emailOperationObserver =
        Observer<Int> { result -> onEmailOperationResult(result) }

    private fun onEmailOperationResult(result: Int) {
        when (result) {
            1 -> {
                tvLoginForPhone?.isEnabled = false // 避免操作邮箱时，可以执行界面切换
                btnNext?.start()
            }
            else -> {
                tvLoginForPhone?.isEnabled = true
                btnNext?.stop()
            }
        }
    }

    override fun setSelectedUserInfo(userListInfo: UserListInfo?) {
        userListInfo?.name?.let {
            currentSelectedUser = userListInfo
            emailViewModel.loginSwitchEmailPageChangeLiveData.value =
                LoginSwitchPageChangeOptions(
                    4, null, currentSelectedUser
                )
        }
    }

    override fun onResume() {
        super.onResume()
        if (inputEmailView?.editText?.isFocused == true) {
            delayComputeScrollY()
        }
    }

    private fun onEmailCheckResult(emailCheckResult: PassportAccountCheckResult) {
        tvLoginForPhone?.isEnabled = true
        val oldEmail = inputEmailView?.tag as? String
        val currentEmail = inputEmailView?.email
        val isModifyEmail = !TextUtils.equals(oldEmail, currentEmail)
        inputEmailView?.tag = currentEmail
        if (emailCheckResult.isPassportCreated) {
            // 此邮箱已注册，登录流程
            if (isModifyEmail) {
                reportViewModel.reportAccountModify(
                    StringFog.decrypt(""),
                    StringFog.decrypt(""),
                    oldEmail, currentEmail
                )
            }
            emailViewModel.loginSwitchEmailPageChangeLiveData.value =
                LoginSwitchPageChangeOptions(
                    4,
                    emailCheckResult
                )
        } else {
            //新邮箱，注册流程
            inputEmailView?.editText?.clearFocus()

            if (isModifyEmail) {
                reportViewModel.reportAccountModify(
                    StringFog.decrypt(""),
                    StringFog.decrypt(""),
                    oldEmail, currentEmail
                )
            }
            emailViewModel.loginSwitchEmailPageChangeLiveData.value =
                LoginSwitchPageChangeOptions(
                    5,
                    emailCheckResult
                )
        }
    }

    private fun onAutofill() {
        val email = inputEmailView?.email
        val password = inputPasswordView?.password
        if (!email.isNullOrEmpty() && !password.isNullOrEmpty()) {
            val ruleIsRight = emailViewModel.checkEmailRule(requireActivity(), email)
            if (!ruleIsRight) {
                inputEmailView?.setTextRuleError()
                return
            }
            closeInput(this)
            inputEmailView?.clearFocus()
            emailViewModel.loginSwitchEmailPageChangeLiveData.value =
                LoginSwitchPageChangeOptions(
                    4,
                    null, null, email, password
                )
        }
    }
}
