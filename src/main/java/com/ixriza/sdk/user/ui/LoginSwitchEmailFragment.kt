package com.ixriza.sdk.user.ui

import android.os.Bundle
import android.view.animation.Animation
import android.view.inputmethod.EditorInfo
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import com.ixriza.sdk.component.util.findViewLazy
import com.ixriza.sdk.user.base.LoginTypeMananger
import com.ixriza.sdk.user.base.R
import com.ixriza.sdk.user.base.StringFog
import com.ixriza.sdk.user.base.model.LoginSwitchPageChangeOptions
import com.ixriza.sdk.user.base.model.PassportAccountCheckResult
import com.ixriza.sdk.user.base.model.SaveAutofillDialogToggle
import com.ixriza.sdk.user.base.model.UserListInfo
import com.ixriza.sdk.user.base.util.cancelSaveAutofillDialog
import com.ixriza.sdk.user.base.util.showSaveAutofillDialog
import com.ixriza.sdk.user.base.util.RouteUtil
import com.ixriza.sdk.user.base.widget.EmailInputEnableAutofillView
import com.ixriza.sdk.user.base.widget.EmailInputView
import com.ixriza.sdk.user.base.widget.EmailPasswordView
import com.ixriza.sdk.user.viewmodels.EmailViewModel

open class LoginSwitchEmailFragment : BaseFragment() {
    private val emailViewModel by viewModels<EmailViewModel>({ requireActivity() })

    override fun layoutId(): Int = R.layout.uc_login_switch_email

    private var currFragment: Fragment? = null

    protected val hasPassportIntegrated = LoginTypeMananger.hasPassportIntegrated()

    private val canChange: Boolean by lazy {
        arguments?.getBoolean(StringFog.decrypt(""), false) ?: false
    }

    private val firstFragment: Int by lazy {
        arguments?.getInt(StringFog.decrypt(""), 3) ?: 3
    }
    private val inputEmail: String by lazy {
        this.arguments?.getString(StringFog.decrypt("")) ?: ""
    }
    private val selectedUserId: String by lazy {
        this.arguments?.getString(StringFog.decrypt("")) ?: ""
    }
    private val needVerify: Boolean by lazy {
        this.arguments?.getBoolean(StringFog.decrypt("")) ?: false
    }

    protected val isLaunchLogin: Boolean by lazy {
        this.arguments?.getBoolean(StringFog.decrypt(""), false) ?: false
    }

    private val autofillPassword: String by lazy {
        this.arguments?.getString(StringFog.decrypt("")) ?: ""
    }

    private val autofillDialogToggleObserver = Observer<SaveAutofillDialogToggle> {
        if (it.isCommit) {
            showSaveAutofillDialog(this)
        } else {
            cancelSaveAutofillDialog(this)
        }
    }

    private val llEmailName: EmailInputEnableAutofillView? by findViewLazy(R.id.llEmailName)

    private val etAutofillPassword: EmailPasswordView? by findViewLazy(R.id.etAutofillPassword)

    //切换账号
    internal val emailInputView: EmailInputView?
        get() = llEmailName

    //自动填充账号密码,需要保存密码
    internal val passwordInputView: EmailPasswordView?
        get() = etAutofillPassword

    internal fun delayComputeScrollY() {
        (currFragment as? BaseLoginSwitchFragment)?.delayComputeScrollY()
    }

    override fun setup() {
        emailViewModel.loginSwitchEmailPageChangeLiveData.observe(this, Observer {
            changePage(it)
        })
        emailViewModel.saveAutofillDialogToggleLiveData.observe(this, autofillDialogToggleObserver)
        llEmailName?.toggleExpand(true)
        var targetUser: UserListInfo? = null
        if (selectedUserId.isNotEmpty()) {
            targetUser = llEmailName?.findUserInfoById(selectedUserId)
            llEmailName?.setEmail(targetUser?.name)
        } else if (inputEmail.isNotEmpty()) {
            llEmailName?.setEmail(inputEmail)
        }
        changePage(LoginSwitchPageChangeOptions(
                firstFragment,
                PassportAccountCheckResult().apply {
                    isValidFlag = needVerify
                },
                targetUser,
                password = autofillPassword))
    }

    private fun changePage(option: LoginSwitchPageChangeOptions) {
        val page = option.page
        val checkResult = option.checkResult
        val selectedUser = option.selectedUserInfo
        val data = Bundle().apply {
            putBoolean(StringFog.decrypt(""), canChange)
            putBoolean(StringFog.decrypt(""), isLaunchLogin)
        }
        selectedUser?.let {
            data.putString(StringFog.decrypt(""), it.userid)
        }
        checkResult?.let {
            data.putBoolean(StringFog.decrypt(""), it.isValidFlag)
        }
        if (!option.password.isNullOrEmpty()) {
            data.putString(StringFog.decrypt(""), option.password)
        }
        this.llEmailName?.reSet()
        this.llEmailName?.editText?.imeOptions = EditorInfo.IME_FLAG_NO_EXTRACT_UI
        when (page) {
            3 -> currFragment = RouteUtil.replaceSubFragment(this, StringFog.decrypt(""), R.id.subContainer, data)
            4 -> currFragment = RouteUtil.replaceSubFragment(this, StringFog.decrypt(""), R.id.subContainer, data)
            5 -> currFragment = RouteUtil.replaceSubFragment(this, StringFog.decrypt(""), R.id.subContainer, data)
        }
        emailViewModel.commonHintLiveData.postValue(page)
    }

    override fun onAnimationEnd(animation: Animation?) {}
}
