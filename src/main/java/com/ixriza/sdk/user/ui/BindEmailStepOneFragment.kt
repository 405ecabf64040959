package com.ixriza.sdk.user.ui

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.view.animation.Animation
import android.widget.TextView
import android.widget.Toast
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import com.ixriza.sdk.component.util.ToastUtil
import com.ixriza.sdk.component.util.findViewLazy
import com.ixriza.sdk.user.base.AccountManager
import com.ixriza.sdk.user.base.R
import com.ixriza.sdk.user.base.ScrollerViewHelper
import com.ixriza.sdk.user.base.StringFog
import com.ixriza.sdk.user.base.model.IdentifyIdBindCheckResult
import com.ixriza.sdk.user.base.model.ScrollerViewByOffset
import com.ixriza.sdk.user.base.util.closeInput
import com.ixriza.sdk.user.base.util.getStringById
import com.ixriza.sdk.user.base.util.isLandscape
import com.ixriza.sdk.user.base.util.openInput
import com.ixriza.sdk.user.base.util.postDelayed
import com.ixriza.sdk.user.base.widget.EmailInputView
import com.ixriza.sdk.user.base.widget.SendButton
import com.ixriza.sdk.user.viewmodels.AnalyticsReportViewModel
import com.ixriza.sdk.user.viewmodels.EmailViewModel

class BindEmailStepOneFragment : BaseFragment() {

    private val emailViewModel: EmailViewModel by viewModels(ownerProducer = { requireActivity() })
    private val reportViewModel: AnalyticsReportViewModel by viewModels(ownerProducer = { requireActivity() })

    private val emailOperationObserver: Observer<Int> =
        Observer { emailOperationResult -> onEmailOperationResult(emailOperationResult) }

    private val canChange: Boolean by lazy {
        arguments?.getBoolean(StringFog.decrypt(""), false) ?: false
    }

    private val llEmail: EmailInputView? by findViewLazy<EmailInputView>(id = R.id.llEmail)
    private val btnNext: SendButton? by findViewLazy<SendButton>(id = R.id.btnNext)
    private val btnMobile: TextView? by findViewLazy<TextView>(id = R.id.btnMobile)

    override fun layoutId(): Int {
        return R.layout.uc_bind_step_one_view
    }

    override fun setup() {
        llEmail?.toggleExpand(false)
        llEmail?.editText?.apply {
            hint = getStringById(R.string.sdk_uc_email_inputbox)
        }
        llEmail?.setImeActionDoneAndRelatedButton(btnNext)
        btnNext?.isEnabled = false
        btnNext?.addRelatedEditText(llEmail?.editText)
        btnNext!!.setOnClickListener {
            closeInput()
            reportViewModel.reportPageBtnClick(
                StringFog.decrypt(""),
                StringFog.decrypt("")
            )
            if (!emailViewModel.checkEmailRule(requireActivity(), llEmail!!.getEmail())) {
                llEmail?.setTextRuleError()
                return@setOnClickListener
            }
            emailViewModel.checkEmailForBind(
                requireActivity(),
                llEmail!!.getEmail(),
                StringFog.decrypt("")
            )
        }
        btnMobile?.visibility = if (canChange) View.VISIBLE else View.GONE
        btnMobile?.setOnClickListener {
            emailViewModel.emailMobilePageChangeLiveData.postValue(2)
        }
        emailViewModel.emailCheckLiveData.observe(this, { onEmailCheckResult(it) })
        emailViewModel.emailOperationResultLiveData.observe(this, emailOperationObserver)
        val rootView = mRootView
        if (rootView != null) {
            llEmail?.setAutoScrollConfig(rootView.parent.parent as View, btnMobile)
        }
    }

    override fun onAnimationEnd(animation: Animation?) {
        if (isLandscape()) return
        if (TextUtils.isEmpty(llEmail?.getEmail())) {
            llEmail?.editText?.requestFocus()
            openInput(llEmail?.editText)
        } else {
            closeInput()
        }
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (!hidden) {
            if (isLandscape()) return
            onAnimationEnd(null)
            delayComputeScrollY()
        }
    }

    private fun onEmailCheckResult(emailCheckResult: IdentifyIdBindCheckResult) {
        btnMobile?.isEnabled = true
        if (emailCheckResult.passportcreated) {
            val loginedAccount = AccountManager.getInstance().loginedAccount
            if (loginedAccount != null && !loginedAccount.isGuest) {
                ToastUtil.showToast(
                    activity,
                    getStringById(R.string.sdk_email_has_been_used_message),
                    Toast.LENGTH_LONG
                )
            } else if (emailCheckResult.projectExisted) {
                ToastUtil.showToast(
                    activity,
                    getStringById(R.string.sdk_uc_hint_reg_email_registered),
                    Toast.LENGTH_LONG
                )
            } else {
                emailCheckResult.validflag = false
                openBindStepTwo(
                    emailCheckResult,
                    isOldVerifyPwd = true
                )
            }
        } else {
            if (emailCheckResult.validflag) {
                // 该邮箱绑定过别的账号
                if (emailCheckResult.bindflag) {
                    openBindStepTwo(
                        emailCheckResult,
                        needPassword = false
                    )
                } else {
                    // 该邮箱没绑定过任何账号
                    openBindStepTwo(emailCheckResult)
                }
            } else {
                if (emailCheckResult.bindflag) {
                    openBindStepTwo(
                        emailCheckResult,
                        isOldVerifyPwd = true,
                        hasBindMobile = true
                    )
                } else {
                    // 该邮箱未绑定
                    openBindStepTwo(emailCheckResult)
                }

            }
        }
    }

    private fun openBindStepTwo(
        emailCheckResult: IdentifyIdBindCheckResult,
        needPassword: Boolean = true,
        isOldVerifyPwd: Boolean = false,
        hasBindMobile: Boolean = false
    ) {
        closeInput()
        val bundle = Bundle()
        bundle.putString(StringFog.decrypt(""), llEmail?.getEmail())
        bundle.putBoolean(StringFog.decrypt(""), emailCheckResult.validflag)
        bundle.putBoolean(StringFog.decrypt(""), needPassword)
        bundle.putBoolean(StringFog.decrypt(""), isOldVerifyPwd)
        bundle.putBoolean(StringFog.decrypt(""), hasBindMobile)
        openFragment(StringFog.decrypt(""), bundle)
    }

    private fun onEmailOperationResult(emailOperationResult: Int) {
        // 1 means the operation has started; any other value means it has finished
        if (emailOperationResult == 1) {
            btnMobile?.isEnabled = false
            btnNext?.start()
        } else {
            btnMobile?.isEnabled = true
            btnNext?.stop()
        }
    }

    internal fun delayComputeScrollY() {
        val focusView = llEmail?.editText
        if (focusView != activity?.currentFocus) return
        postDelayed(100) {
            val scrollY = ScrollerViewHelper.computeOpenedKeyboardScrollY(
                requireActivity(),
                mRootView,
                btnMobile
            ) ?: 0
            if (scrollY == 0 && keyboardVisible) {
                return@postDelayed
            }
            emailViewModel.scrollerViewLiveData.value = ScrollerViewByOffset(0, scrollY)
        }
    }

    override fun onDestroyView() {
        if (!isHidden) {
            reportViewModel.reportPagePV(
                false,
                StringFog.decrypt("")
            )
        }
        super.onDestroyView()
    }
}
