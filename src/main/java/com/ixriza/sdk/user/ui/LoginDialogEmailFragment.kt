package com.ixriza.sdk.user.ui

import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.widget.EditText
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import com.ixriza.sdk.component.util.FindViewLazy
import com.ixriza.sdk.user.base.R
import com.ixriza.sdk.user.base.StringFog
import com.ixriza.sdk.user.base.model.PassportAccountCheckResult
import com.ixriza.sdk.user.base.model.UserListInfo
import com.ixriza.sdk.user.base.util.closeInput
import com.ixriza.sdk.user.base.util.hide
import com.ixriza.sdk.user.base.util.RouteUtil
import com.ixriza.sdk.user.base.widget.EmailInputEnableAutofillView
import com.ixriza.sdk.user.base.widget.EmailInputView
import com.ixriza.sdk.user.base.widget.SendButton
import com.ixriza.sdk.user.viewmodels.AnalyticsReportViewModel
import com.ixriza.sdk.user.viewmodels.EmailViewModel

class LoginDialogEmailFragment : BaseFragment() {
    protected var currentSelectedUser: UserListInfo? = null

    private val llEmailName: EmailInputEnableAutofillView? by FindViewLazy<EmailInputEnableAutofillView>(this, R.id.llEmailName)

    private val btnNext: SendButton? by FindViewLazy<SendButton>(this, R.id.btnNext)

    private val etAutofillPassword: EditText? by FindViewLazy<EditText>(this, R.id.etAutofillPassword)

    private val emailViewModel: EmailViewModel by viewModels(ownerProducer = { requireActivity() })
    protected val reportViewModel: AnalyticsReportViewModel by viewModels(ownerProducer = { requireActivity() })

    override fun layoutId(): Int {
        return R.layout.uc_login_dialog_email
    }

    override fun setup() {
        llEmailName?.toggleExpand(true)
        llEmailName?.setImeActionDoneAndRelatedButton(btnNext)
        llEmailName?.setEmailSelectedListener(object : EmailInputView.EmailSelectedListener {
            override fun onEmailSelected(userListInfo: UserListInfo) {
                closeInput(this@LoginDialogEmailFragment)
                setSelectedUserInfo(userListInfo)
            }
        })
        llEmailName?.setShowPopupListMaxCount(3.5f)

        // Once autofill has provided both email and password, continue directly to the login step
        etAutofillPassword?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                // ignore
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // ignore
            }

            override fun afterTextChanged(s: Editable?) {
                val email = llEmailName?.email
                val password = etAutofillPassword?.text?.toString()
                if (email.isNullOrEmpty() || password.isNullOrEmpty()) {
                    return
                }

                if (!emailViewModel.checkEmailRule(requireActivity(), email)) {
                    llEmailName?.setTextRuleError()
                    return
                }

                closeInput(this@LoginDialogEmailFragment)

                parentFragment?.let {
                    hide(it)
                }

                val bundle = Bundle()
                bundle.putString(StringFog.decrypt(""), email)
                bundle.putString(StringFog.decrypt(""), password)
                bundle.putInt(StringFog.decrypt(""), 1)
                bundle.putInt(StringFog.decrypt(""), 4)
                bundle.putString(StringFog.decrypt(""), StringFog.decrypt(""))
                RouteUtil.open(requireActivity(), StringFog.decrypt(""), bundle, false)
            }
        })

        val email = llEmailName?.email
        btnNext?.isEnabled = !email.isNullOrEmpty()
        btnNext?.addRelatedEditText(llEmailName?.editText)
        btnNext?.setOnClickListener {
            closeInput(this@LoginDialogEmailFragment)
            if (!emailViewModel.checkEmailRule(requireActivity(), llEmailName?.email)) {
                llEmailName?.setTextRuleError()
                return@setOnClickListener
            }
            emailViewModel.checkEmail(requireActivity(), llEmailName?.email)

            if (parentFragment is LoginDialogFragment) {
                reportViewModel.reportPageBtnClick(StringFog.decrypt(""), StringFog.decrypt(""))
            }
        }
        emailViewModel.accountCheckLiveData.observe(this, Observer { emailCheckResult: PassportAccountCheckResult -> onEmailCheckResult(emailCheckResult) })
        emailViewModel.emailOperationResultLiveData.observe(this, emailOperationObserver)

        parentFragment?.let {
            llEmailName?.setAutoScrollConfig(it.requireView())
        }
    }

    private fun onEmailOperationResult(result: Int) {
        if (result == 1) {
            btnNext?.start()
        } else {
            btnNext?.stop()
        }
    }

    private val emailOperationObserver: Observer<Int> = Observer { result -> onEmailOperationResult(result) }


    private fun setSelectedUserInfo(userListInfo: UserListInfo?) {
        if (userListInfo?.name != null && !TextUtils.equals(userListInfo.name, llEmailName?.email)) {
            currentSelectedUser = userListInfo
            parentFragment?.let {
                hide(it)
            }
            val bundle = Bundle()
            bundle.putString(StringFog.decrypt(""), currentSelectedUser?.userid)
            bundle.putInt(StringFog.decrypt(""), 1)
            bundle.putInt(StringFog.decrypt(""), 4)
            bundle.putString(StringFog.decrypt(""), StringFog.decrypt(""))
            RouteUtil.open(requireActivity(), StringFog.decrypt(""), bundle, false)
        }
    }

    private fun onEmailCheckResult(emailCheckResult: PassportAccountCheckResult) {
        val bundle = Bundle()
        bundle.putString(StringFog.decrypt(""), llEmailName?.email)
        bundle.putString(StringFog.decrypt(""), StringFog.decrypt(""))
        bundle.putInt(StringFog.decrypt(""), 1)
        if (emailCheckResult.isPassportCreated) {
            bundle.putInt(StringFog.decrypt(""), 4)
        } else {
            bundle.putInt(StringFog.decrypt(""), 5)
            bundle.putBoolean(StringFog.decrypt(""), emailCheckResult.isValidFlag)
        }

        parentFragment?.let {
            hide(it)
        }

        RouteUtil.open(requireActivity(), StringFog.decrypt(""), bundle, false)
    }


}
