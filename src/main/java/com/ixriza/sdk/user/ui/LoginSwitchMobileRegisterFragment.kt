/*
 * Registers a new account with a mobile number, a verification code and a new password, reusing
 * the mobile and password inputs owned by a parent LoginSwitchMobileFragment. setup wires those
 * inputs together with this fragment's own code and password fields, sets the focus chain, and
 * ties the register button to all three edit texts. Results arrive asynchronously through two
 * LiveData streams on mobileViewModel: one drives the code field's start, the other the button's
 * start or stop. A code request is also sent automatically one second after setup, and choosing a
 * saved user hands control back through loginSwitchMobilePageChangeLiveData.
 */
package com.ixriza.sdk.user.ui

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.lifecycle.Observer
import com.ixriza.sdk.component.util.FindViewLazy
import com.ixriza.sdk.core.IxriZaCore
import com.ixriza.sdk.user.base.R
import com.ixriza.sdk.user.base.StringFog
import com.ixriza.sdk.user.base.model.CountryMobileAreaCodeInfo
import com.ixriza.sdk.user.base.model.LoginSwitchPageChangeOptions
import com.ixriza.sdk.user.base.model.UserListInfo
import com.ixriza.sdk.user.base.util.AnalyticsPVName
import com.ixriza.sdk.user.base.util.closeInput
import com.ixriza.sdk.user.base.util.getStringById
import com.ixriza.sdk.user.base.util.postDelayed
import com.ixriza.sdk.user.base.widget.AreaMobileInputView
import com.ixriza.sdk.user.base.widget.BaseInputView
import com.ixriza.sdk.user.base.widget.EmailInputView
import com.ixriza.sdk.user.base.widget.EmailPasswordView
import com.ixriza.sdk.user.base.widget.EmailVerifyCodeView
import com.ixriza.sdk.user.base.widget.SendButton

/**
 * 验证码注册
 */
@AnalyticsPVName(pvName = "mobileregview")
internal class LoginSwitchMobileRegisterFragment : BaseLoginSwitchFragment() {

    /**
     * Each of these delegates is chosen once, when the fragment object is constructed: with no
     * view at that moment the lookup goes through the fragment, otherwise through the existing
     * view.
     */
    private val btnReg: SendButton? by
        if (view == null) FindViewLazy<SendButton>(this, R.id.btnReg) else
            FindViewLazy<SendButton>(view!!, R.id.btnReg)

    private val llPwd: EmailPasswordView? by
        if (view == null) FindViewLazy<EmailPasswordView>(this, R.id.llPwd) else
            FindViewLazy<EmailPasswordView>(view!!, R.id.llPwd)

    private val llVerifyCode: EmailVerifyCodeView? by
        if (view == null) FindViewLazy<EmailVerifyCodeView>(this, R.id.llVerifyCode) else
            FindViewLazy<EmailVerifyCodeView>(view!!, R.id.llVerifyCode)

    private val tvPwdHint: TextView? by
        if (view == null) FindViewLazy<TextView>(this, R.id.tvPwdHint) else
            FindViewLazy<TextView>(view!!, R.id.tvPwdHint)

    /**
     * Assigned in setup only when the parent is a LoginSwitchMobileFragment; otherwise it stays
     * null and the mobile and area code sent to the view model are null.
     */
    private var inputMobileView: AreaMobileInputView? = null

    private var inputPasswordView: EmailPasswordView? = null

    /**
     * Read once from the mobile input in setup; its regionCode and regex are passed to the rule
     * check and to both view model requests.
     */
    private var country: CountryMobileAreaCodeInfo? = null

    /**
     * Kept in a field so the same observer instance is registered with the LiveData.
     */
    private val mobileOperationObserver = Observer<Int> { resultCode ->
        this.onMobileOperationResult(resultCode)
    }

    override fun layoutId(): Int = R.layout.uc_login_switch_mobile_register

    override fun setup() {
        super.setup()
        // The register button is treated as the last view to keep visible while the keyboard is
        // open, and the password field as the last edit text.
        setLastVisibleViewOpenedKeyboard(btnReg)
        setLastEditText(llPwd?.editText)

        (parentFragment as? LoginSwitchMobileFragment)?.apply {
            inputMobileView = mobileInputView
            inputMobileView?.apply {
                setImeActionDoneAndRelatedButton(btnReg)
                setSelectedListener(object : EmailInputView.EmailSelectedListener {
                    override fun onEmailSelected(userListInfo: UserListInfo) {
                        closeInput(this@LoginSwitchMobileRegisterFragment)
                        // Detaches the text-change listener before applying the chosen user, so
                        // later edits no longer post page change 6.
                        inputMobileView?.setEditTextAfterTextChanged(null)
                        this@LoginSwitchMobileRegisterFragment.setSelectedUserInfo(userListInfo)
                    }
                })
                setEditTextAfterTextChanged(object : BaseInputView.EditTextAfterTextChanged {
                    override fun onAfterTextChanged(text: String?) {
                        // Every text change in the mobile field posts option 6 to the shared
                        // page-change LiveData.
                        this@LoginSwitchMobileRegisterFragment.mobileViewModel.loginSwitchMobilePageChangeLiveData.value = LoginSwitchPageChangeOptions(6)
                    }
                })
                setImeActionNext()
                inputMobileView?.setNextFocusEditText(llVerifyCode?.editText)
            }
            country = inputMobileView?.country
            inputPasswordView = passwordInputView
            this@LoginSwitchMobileRegisterFragment.showLoginInputPasswordView(inputPasswordView, false)
            inputPasswordView?.setEditTextAfterTextChanged(null)
            //KeyBoard Controller
            (parentFragment as LoginSwitchFragment?)?.apply {
                llSwitchAccountArea?.apply {
                    inputMobileView?.setAutoScrollConfig(this)
                    llPwd?.setAutoScrollConfig(this, tvPwdHint)
                    llVerifyCode?.setAutoScrollConfig(this)
                }
            }
        }

        llPwd?.setDefaultVisible(true)
        llPwd?.setEditTextFocusChangeListener(object : BaseInputView.EditTextFocusChangeListener {
            override fun onFocusChange(v: View, hasFocus: Boolean) {
                // The password hint is shown only while the password field has focus; the event is
                // then forwarded to the base listener.
                tvPwdHint?.visibility = if (hasFocus) View.VISIBLE else View.GONE
                onLastEditTextFocusChangeListener.onFocusChange(v, hasFocus)
            }
        })
        llPwd?.setImeActionDoneAndRelatedButton(btnReg)

        llVerifyCode?.setSendText(getStringById(R.string.sdk_send_button))
        llVerifyCode?.editText?.hint = getStringById(R.string.sdk_uc_mobileCode_inputbox)
        llVerifyCode?.setImeActionNext()
        // Focus moves mobile, then code, then password, and the done action on the last field is
        // tied to btnReg.
        llVerifyCode?.setNextFocusEditText(llPwd?.editText)
        llVerifyCode?.setSendVerifyAction {
            closeInput(this)
            sendMobileVerifyCode()
        }

        btnReg?.apply {
            // Starts disabled; the three edit texts are then registered with the button.
            isEnabled = false
            addRelatedEditText(inputMobileView?.editText)
            addRelatedEditText(llVerifyCode?.editText)
            addRelatedEditText(llPwd?.editText)
            setOnClickListener {
                closeInput(this@LoginSwitchMobileRegisterFragment)
                registerWithMobile()
            }
        }
        mobileViewModel.mobileOperationResultLiveData.observe(this, mobileOperationObserver)
        mobileViewModel.mobileSendVerifyCodeLiveData.observe(this) {
            onVerifyCodeSent(it)
        }
        // A code is requested automatically 1000 ms after setup through runnableTaskHelper,
        // without the user tapping send.
        postDelayed(this, 1000, {
            sendMobileVerifyCode()
        }, runnableTaskHelper)

        requestEditFocusAndOpenKeyboardWhenOpen(llVerifyCode?.editText)
    }

    /**
     * Fields are checked in this order: mobile, password, code. The first failure marks that field
     * with a rule error and returns before any request is made.
     */
    private fun registerWithMobile() {
        reportViewModel.reportPageBtnClick(StringFog.decrypt("AgwNCRwcGU8WDw=="),
        pageNameForPV
        )
        val areaCode = inputMobileView?.areaCode
        val mobile = inputMobileView?.mobile
        val password = llPwd?.password
        val verifyCode = llVerifyCode?.verifyCode

        if (!mobileViewModel.checkMobileRule(requireActivity(), areaCode, mobile,
                country?.regionCode, country?.regex)) {
            inputMobileView?.setTextRuleError()
            return
        }
        if (!mobileViewModel.checkNewPasswordRule(requireActivity(), password)) {
            llPwd?.setTextRuleError()
            return
        }
        if (!mobileViewModel.checkVerifyCodeRule(requireActivity(), verifyCode)) {
            llVerifyCode?.setTextRuleError()
            return
        }
        mobileViewModel.registerWithMobile(requireActivity(), areaCode, mobile,
            country?.regionCode, password, verifyCode, pageNameForPV)
    }

    /**
     * Result codes 2 and 5 both call start on the code field; any other code does nothing.
     */
    private fun onVerifyCodeSent(resultCode: Int) {
        when (resultCode) {
            2 -> llVerifyCode?.start()
            5 -> llVerifyCode?.start()
        }
    }

    /**
     * Only code 1 calls start on the register button; every other value calls stop.
     */
    private fun onMobileOperationResult(resultCode: Int) {
        when (resultCode) {
            1 -> btnReg?.start()
            else -> btnReg?.stop()
        }
    }

    private fun sendMobileVerifyCode() {
        mobileViewModel.sendVerifyCodeForRegister(requireActivity(), inputMobileView?.mobile,
            inputMobileView?.areaCode, country?.regionCode, IxriZaCore.getGamePlayerName(), country?.regex)
    }

    /**
     * Users without a mobile number are ignored and currentSelectedUser is left unchanged;
     * otherwise page change 7 is posted carrying the selected user.
     */
    override fun setSelectedUserInfo(userListInfo: UserListInfo?) {
        if (userListInfo?.mobile != null) {
            currentSelectedUser = userListInfo
            val bundle = Bundle()
            bundle.putString(StringFog.decrypt("EgYPChYaEUk9ABAGDhYNGyoHEA=="), currentSelectedUser?.userid)
            mobileViewModel.loginSwitchMobilePageChangeLiveData.value = LoginSwitchPageChangeOptions(7, null, currentSelectedUser)
        }
    }
}
