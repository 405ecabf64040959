package com.ixriza.sdk.user.ui

import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.KeyEvent
import android.widget.TextView
import androidx.lifecycle.Observer
import com.ixriza.sdk.component.util.FindViewLazy
import com.ixriza.sdk.component.util.LogUtil
import com.ixriza.sdk.component.util.ToastUtil
import com.ixriza.sdk.user.base.AccountManager
import com.ixriza.sdk.user.base.R
import com.ixriza.sdk.user.base.StringFog
import com.ixriza.sdk.user.base.country.CountryManager
import com.ixriza.sdk.user.base.model.AccountInfo
import com.ixriza.sdk.user.base.model.CountryMobileAreaCodeInfo
import com.ixriza.sdk.user.base.model.LoginSwitchPageChangeOptions
import com.ixriza.sdk.user.base.model.PassportResetPasswordResult
import com.ixriza.sdk.user.base.model.UserListInfo
import com.ixriza.sdk.user.base.util.AnalyticsPVName
import com.ixriza.sdk.user.base.util.closeInput
import com.ixriza.sdk.user.base.util.isNetworkConnected
import com.ixriza.sdk.user.base.widget.AreaMobileInputView
import com.ixriza.sdk.user.base.widget.BaseInputView
import com.ixriza.sdk.user.base.widget.EmailInputView
import com.ixriza.sdk.user.base.widget.EmailPasswordView
import com.ixriza.sdk.user.base.widget.SendButton

@AnalyticsPVName(pvName = "mobileloginview")
class LoginSwitchMobileSignInFragment : BaseLoginSwitchSignInFragment() {
    private var inputMobileView: AreaMobileInputView? = null
    private var inputPasswordView: EmailPasswordView? = null
    private var srcMobile: String? = null

    private val needVerify: Boolean by lazy {
        arguments?.getBoolean(StringFog.decrypt("")) ?: false
    }

    private val tvForgetPassword: TextView? by
        if (view == null) FindViewLazy<TextView>(this, R.id.tvForgetPassword)
        else FindViewLazy<TextView>(view!!, R.id.tvForgetPassword)

    private val btnSignIn: SendButton? by
        if (view == null) FindViewLazy<SendButton>(this, R.id.btnSignIn)
        else FindViewLazy<SendButton>(view!!, R.id.btnSignIn)

    override fun layoutId(): Int {
        return R.layout.uc_login_switch_mobile_sign_in
    }

    override fun setup() {
        super.setup()

        val parentFragment = parentFragment
        if (parentFragment is LoginSwitchMobileFragment) {
            inputMobileView = parentFragment.mobileInputView
            inputPasswordView = parentFragment.passwordInputView
            srcMobile = inputMobileView?.mobile
            val fragment = this.parentFragment?.parentFragment as LoginSwitchFragment?
            fragment?.let {
                inputMobileView?.setAutoScrollConfig(it.llSwitchAccountArea)
                inputPasswordView?.setAutoScrollConfig(
                    it.llSwitchAccountArea,
                    tvForgetPassword
                )
            }
        }
        setLastVisibleViewOpenedKeyboard(btnSignIn)
        setLastEditText(inputPasswordView?.editText)
        inputMobileView?.apply {
            setSelectedListener(object : EmailInputView.EmailSelectedListener {
                override fun onEmailSelected(userListInfo: UserListInfo) {
                    closeInput(this@LoginSwitchMobileSignInFragment)
                    setSelectedUserInfo(userListInfo)
                }
            })
            setEditTextAfterTextChanged(object : BaseInputView.EditTextAfterTextChanged {
                override fun onAfterTextChanged(s: String?) {
                    if (null != currentSelectedAccount) {
                        if (!TextUtils.equals(inputMobileView?.mobile, currentSelectedAccount)) {
                            if (isAutoLogin) {
                                removeAutoLogin()
                            }
                            toCheckPage()
                        } else {
                            // auto complete fill password when select user
                            // ignore onAfterTextChanged trigger change to check page
                            inputPasswordView?.clearFocus()
                            isAutoLogin = true
                            isRemoveAll = true
                        }
                    } else {
                        if (!TextUtils.equals(srcMobile, inputMobileView?.mobile)) {
                            toCheckPage()
                        }
                    }
                }
            })
            setImeActionNext()
            setNextFocusEditText(inputPasswordView?.editText)
        }

        inputPasswordView?.apply {
            showLoginInputPasswordView(this, true)
            setEditTextKeyListener { _, keyCode, _ ->
                // click backspace key clear auto login info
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
                // we need deliver key event backspace press down action to password edit text
                false
            }
            setImeActionDoneAndRelatedButton(btnSignIn)
        }

        btnSignIn?.apply {
            isEnabled = false
            addRelatedEditText(inputMobileView?.editText)
            addRelatedEditText(inputPasswordView?.editText)
            setOnClickListener {
                closeInput(this@LoginSwitchMobileSignInFragment)
                if (!isNetworkConnected(this@LoginSwitchMobileSignInFragment)) {
                    return@setOnClickListener
                }
                login()
            }
        }
        initRegAndForgot()

        mobileViewModel.resetPasswordLiveData.observe(this, resetPasswordObserver)
        emailViewModel.resetPasswordLiveData.observe(this, { result: PassportResetPasswordResult ->
            if (result.isSuccess && !result.userName.isNullOrEmpty()
                && result.userName == currentSelectedUser?.name
            ) {
                if (isAutoLogin) {
                    removeAutoLogin()
                }
            }
        })

        if (!selectUserId.isNullOrEmpty()) {
            // if selected userId exist, setCountry(null) should be invoked before setSelectedUserInfo
            inputMobileView?.setCountry(null)
            setSelectedUserInfo(inputMobileView?.findUserInfoById(selectUserId))
        } else {
            if (!autofillPassword.isNullOrEmpty()) {
                val country: CountryMobileAreaCodeInfo? = CountryManager.getInstance().getCacheCountry()
                inputMobileView?.setCountry(country)
                inputPasswordView?.setPassword(autofillPassword)
            }
        }
        requestEditFocusAndOpenKeyboardWhenOpen(inputPasswordView?.editText)
    }

    override fun loginOperationResult(result: Int) {
        when (result) {
            1 -> btnSignIn?.start()
            4 -> inputPasswordView?.setPassword(null)
            else -> btnSignIn?.stop()
        }
    }

    override fun setSelectedUserInfo(userListInfo: UserListInfo?) {
        userListInfo?.mobile?.let {
            currentSelectedUser = userListInfo
            currentSelectedAccount = it
            // session info exists
            val sessionInfo: String? = getAutoLoginSession(userListInfo)
            // if session info not exist clear
            if (TextUtils.isEmpty(sessionInfo)) {
                inputPasswordView?.setPassword(null)
                isAutoLogin = false
                isRemoveAll = true
            } else {
                try {
                    autoUserId = sessionInfo?.split(StringFog.decrypt(""))?.toTypedArray()?.get(0)
                    autoSessionId = sessionInfo?.split(StringFog.decrypt(""))?.toTypedArray()?.get(1)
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
            val country: CountryMobileAreaCodeInfo? =
                CountryManager.getInstance().getCountryByRegionCode(userListInfo?.regionCode)
            inputMobileView?.setCountry(country)
        }
            ?: kotlin.run {
                inputMobileView?.setCountry(null)
            }
    }

    private fun initRegAndForgot() {
        tvForgetPassword?.setOnClickListener {
            closeInput(this@LoginSwitchMobileSignInFragment)
            val data = Bundle()
            val mobile: String? = inputMobileView?.mobile
            if (!mobile.isNullOrEmpty()) {
                data.putString(StringFog.decrypt(""), mobile)
                data.putString(
                    StringFog.decrypt(""),
                    currentSelectedUser?.regionCode
                )
                data.putString(StringFog.decrypt(""), inputMobileView?.areaCode)
                if (TextUtils.equals(mobile, currentSelectedUser?.mobile)) {
                    data.putString(
                        StringFog.decrypt(""),
                        currentSelectedUser?.encryptMobile ?: ""
                    )
                }
            }
            data.putString(
                StringFog.decrypt(""),
                StringFog.decrypt("")
            )
            data.putBoolean(StringFog.decrypt(""), isLaunchLogin)
            openFragment(StringFog.decrypt(""), data)
            reportViewModel.reportPageBtnClick(
                StringFog.decrypt(""),
                getPageNameForPV()
            )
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
            return
        }
        // only when mobile edittext not focus and check page gone hidden input method
        val mobileEditText = inputMobileView?.editText
        if (null != mobileEditText && !mobileEditText.isFocused) {
            inputPasswordView?.editText?.clearFocus()
            closeInput(this@LoginSwitchMobileSignInFragment)
        }
        // change to check view
        mobileViewModel.loginSwitchMobilePageChangeLiveData.value =
            LoginSwitchPageChangeOptions(6)
    }

    private fun login() {
        reportViewModel.reportPageBtnClick(
            StringFog.decrypt(""),
            getPageNameForPV()
        )
        val mobile: String? = inputMobileView?.mobile
        val password: String? = inputPasswordView?.password
        if (!TextUtils.equals(mobile, currentSelectedUser?.mobile)) {
            if (!mobileViewModel.checkMobileRuleForLogin(requireActivity(), mobile)) {
                inputMobileView?.setTextRuleError()
                return
            }
        }
        if (!mobileViewModel.checkLoginPasswordRule(requireActivity(), password)) {
            inputPasswordView?.setTextRuleError()
            return
        }
        val loginedAccount: AccountInfo? = AccountManager.getInstance().loginedAccount
        // if launcher login dose not care mobile already logged in
        if (!isLaunchLogin && (TextUtils.equals(mobile, loginedAccount?.mobile)
                    || TextUtils.equals(encryptMobile(mobile), loginedAccount?.encryptMobile))
        ) {
            ToastUtil.showToastLong(requireActivity(), R.string.sdk_mobile_is_logged_in_tooltip)
            return
        }

        if (isAutoLogin && TextUtils.equals(defaultPassword, password)) {
            mobileViewModel.verifySessionId(
                activity,
                currentSelectedUser?.encryptMobile,
                currentSelectedUser?.mobile,
                autoUserId,
                autoSessionId,
                true,
                needVerify,
                true,
                getPageNameForPV()
            )
        } else {
            isRemoveAll = true
            if (TextUtils.equals(mobile, currentSelectedUser?.mobile)) {
                mobileViewModel.login(
                    requireActivity(),
                    false,
                    "",
                    currentSelectedUser?.encryptMobile,
                    currentSelectedUser?.mobile,
                    password,
                    getPageNameForPV()
                )
            } else {
                mobileViewModel.login(
                    requireActivity(),
                    true,
                    "",
                    mobile,
                    mobile,
                    password,
                    getPageNameForPV()
                )
            }
        }
    }

    private val resetPasswordObserver: Observer<PassportResetPasswordResult> =
        Observer { result: PassportResetPasswordResult ->
            if (result.isSuccess && !result.userName.isNullOrEmpty()) {
                if (TextUtils.equals(currentSelectedAccount, result.userName)) {
                    removeAutoLogin()
                } else {
                    isResetPassword = true
                    inputPasswordView?.setPassword(null)
                    inputMobileView?.setMobile(result.userName)
                }
                inputMobileView?.setCountry(result.country)
            }
        }
}
