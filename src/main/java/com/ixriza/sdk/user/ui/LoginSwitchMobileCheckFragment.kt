package com.ixriza.sdk.user.ui

import android.text.TextUtils
import android.view.View
import android.widget.TextView
import androidx.lifecycle.Observer
import com.ixriza.sdk.component.util.FindViewLazy
import com.ixriza.sdk.component.util.ToastUtil
import com.ixriza.sdk.user.base.util.encrypt
import com.ixriza.sdk.user.base.AccountManager
import com.ixriza.sdk.user.base.R
import com.ixriza.sdk.user.base.StringFog
import com.ixriza.sdk.user.base.model.LoginSwitchPageChangeOptions
import com.ixriza.sdk.user.base.model.PassportAccountCheckResult
import com.ixriza.sdk.user.base.model.UserListInfo
import com.ixriza.sdk.user.base.util.AnalyticsPVName
import com.ixriza.sdk.user.base.util.CheckUtil
import com.ixriza.sdk.user.base.util.closeInput
import com.ixriza.sdk.user.base.util.isNetworkConnected
import com.ixriza.sdk.user.base.util.restartInput
import com.ixriza.sdk.user.base.widget.AreaMobileInputView
import com.ixriza.sdk.user.base.widget.BaseInputView
import com.ixriza.sdk.user.base.widget.EmailInputView
import com.ixriza.sdk.user.base.widget.EmailPasswordView
import com.ixriza.sdk.user.base.widget.PrivacyAgreementAcceptView
import com.ixriza.sdk.user.base.widget.SendButton

@AnalyticsPVName(pvName = "mobileinputview")
class LoginSwitchMobileCheckFragment : BaseLoginSwitchCheckFragment() {

    private var inputMobileView: AreaMobileInputView? = null
    private var inputPasswordView: EmailPasswordView? = null

    private val btnNext by if (view == null) FindViewLazy<SendButton>(this, R.id.btnNext)
    else FindViewLazy<SendButton>(requireView(), R.id.btnNext)
    private val tvLoginForEmail by if (view == null) FindViewLazy<TextView>(this, R.id.tvLoginForEmail)
    else FindViewLazy<TextView>(requireView(), R.id.tvLoginForEmail)
    private val loginPrivacyTerms by if (view == null) FindViewLazy<PrivacyAgreementAcceptView>(this, R.id.loginPrivacyTerms)
    else FindViewLazy<PrivacyAgreementAcceptView>(requireView(), R.id.loginPrivacyTerms)
    private val mobileOperationObserver = Observer<Int> { mobileOperationResult ->
        onMobileOperationResult(mobileOperationResult)
    }

    override fun inflateStub() {
        vsPhone?.inflate()

        val parentFragment = parentFragment
        if (parentFragment is LoginSwitchMobileFragment) {
            inputMobileView = parentFragment.mobileInputView
            inputMobileView?.let { mobileInputView ->
                mobileInputView.setImeActionDoneAndRelatedButton(btnNext)
                mobileInputView.setSelectedListener(object : EmailInputView.EmailSelectedListener {
                    override fun onEmailSelected(userListInfo: UserListInfo) {
                        closeInput()
                        setSelectedUserInfo(userListInfo)
                    }
                })
                mobileInputView.setEditTextFocusChangeListener(onLastEditTextFocusChangeListener)
            }
            inputPasswordView = parentFragment.passwordInputView
            showLoginInputPasswordView(inputPasswordView, false)
            inputPasswordView?.setEditTextAfterTextChanged(object :
                BaseInputView.EditTextAfterTextChanged {
                override fun onAfterTextChanged(text: String?) {
                    autofillVerifyCode()
                }
            })

            val mobileEditText = inputMobileView?.getEditText()
            if (inputMobileView != null && mobileEditText != null && mobileEditText.isFocused) {
                restartInput(inputMobileView?.getEditText())
            }
        }

        btnNext?.let {
            it.isEnabled = !inputMobileView?.getMobile().isNullOrEmpty()
        }
        btnNext?.addRelatedEditText(inputMobileView?.getEditText())
        btnNext?.setOnClickListener { onMobileChecked() }

        tvLoginForEmail?.visibility = if (canChange) View.VISIBLE else View.GONE
        tvLoginForEmail?.setOnClickListener {
            closeInput()
            mobileViewModel.loginSwitchPageChangeLiveData.value =
                LoginSwitchPageChangeOptions(1)
        }

        mobileViewModel.accountCheckLiveData.observe(this) {
            onMobileCheckResult(it)
        }

        mobileViewModel.mobileOperationResultLiveData
            .observe(this, mobileOperationObserver)

        lastVisibleViewOpenedKeyboard =
            tvLoginForEmail
        lastEditText = inputMobileView?.getEditText()
        parentFragment?.parentFragment?.requireView()
            ?.let { inputMobileView?.setAutoScrollConfig(it, tvLoginForEmail) }
    }

    private fun onMobileChecked() {
        if (!isNetworkConnected()) {
            return
        }
        reportViewModel.reportPageBtnClick(StringFog.decrypt(""), pageNameForPV)
        if (loginPrivacyTerms?.isAcceptPrivacyTerms == false) {
            return
        }
        val country = inputMobileView?.country
        val areaCode = inputMobileView?.areaCode
        val mobile = inputMobileView?.getMobile()

        if (!mobileViewModel.checkMobileRule(
                requireActivity(),
                areaCode,
                mobile,
                country?.regionCode,
                country?.regex
            )
        ) {
            inputMobileView?.setTextRuleError()
            return
        }

        val loginAccount = AccountManager.getInstance().loginedAccount
        if (!isLaunchLogin) {
            if (TextUtils.equals(mobile, loginAccount?.mobile) || TextUtils.equals(
                    encryptMobile(mobile),
                    loginAccount?.encryptMobile
                )
            ) {
                ToastUtil.showToastLong(requireActivity(), R.string.sdk_mobile_is_logged_in_tooltip)
                return
            }
        }
        mobileViewModel.checkMobile(
            requireActivity(),
            areaCode,
            mobile,
            country?.regionCode,
            country?.regex
        )
    }

    private fun onMobileOperationResult(result: Int) {
        when (result) {
            1 -> {
                tvLoginForEmail?.isEnabled = false
                btnNext?.start()
            }
            3, 4 -> {
                tvLoginForEmail?.isEnabled = true
                btnNext?.stop()
            }
        }
    }

    /**
     * 点击列表
     */
    override fun setSelectedUserInfo(userListInfo: UserListInfo?) {
        if (userListInfo?.mobile != null) {
            currentSelectedUser = userListInfo
            mobileViewModel.loginSwitchMobilePageChangeLiveData.value =
                LoginSwitchPageChangeOptions(
                    7,
                    selectedUserInfo = currentSelectedUser
                )
        }
    }

    override fun onResume() {
        super.onResume()
        if (inputMobileView != null && inputMobileView?.getEditText()?.isFocused == true) {
            delayComputeScrollY()
        }
    }

    private fun onMobileCheckResult(mobileCheckResult: PassportAccountCheckResult) {
        tvLoginForEmail?.isEnabled = true

        val oldId = inputMobileView?.tag as? String
        val newId = try {
            inputMobileView?.getMobile()?.encrypt()
        } catch (e: Exception) {
            ""
        }
        val hasModifyAccount = !TextUtils.equals(oldId, newId)
        inputMobileView?.tag = newId

        if (mobileCheckResult.isPassportCreated) {
            if (hasModifyAccount) {
                reportViewModel.reportAccountModify(
                    StringFog.decrypt(""),
                    StringFog.decrypt(""),
                    oldId,
                    newId
                )
            }
            mobileViewModel.loginSwitchMobilePageChangeLiveData.value =
                LoginSwitchPageChangeOptions(
                    7,
                    checkResult = mobileCheckResult
                )
        } else {
            inputMobileView?.getEditText()?.clearFocus()
            if (hasModifyAccount) {
                reportViewModel.reportAccountModify(
                    StringFog.decrypt(""),
                    StringFog.decrypt(""),
                    oldId,
                    newId
                )
            }
            mobileViewModel.loginSwitchMobilePageChangeLiveData.value =
                LoginSwitchPageChangeOptions(
                    8,
                    checkResult = mobileCheckResult
                )
        }
    }

    private fun autofillVerifyCode() {
        val mobile = inputMobileView?.getMobile()
        val password = inputPasswordView?.getPassword()
        if (mobile.isNullOrEmpty() || password.isNullOrEmpty()) {
            return
        }
        if (!CheckUtil.isNumber(mobile)) {
            ToastUtil.showToastShort(
                context,
                R.string.sdk_mobile_format_invalid_message
            )
            inputMobileView?.setTextRuleError()
            return
        }
        closeInput()
        inputMobileView?.clearFocus()
        mobileViewModel.loginSwitchMobilePageChangeLiveData.value =
            LoginSwitchPageChangeOptions(
                7,
                mobile = mobile,
                password = password
            )
    }
}
