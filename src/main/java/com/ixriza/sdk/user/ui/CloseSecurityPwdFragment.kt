/*
 * Screen for turning off the security password: the user types the current password and confirms.
 * setup wires the views, and the confirm button calls closeSecurityPwd, which checks the input
 * through securityViewModel before asking it to close the password. Results come back through
 * securityClosePwdLiveData into onCloseSecurityPwdResult, which drives the button's progress
 * state. On success it posts a changed result to securityPwdSwitchChangeLiveData 800 ms later, and
 * the observer on that data finishes the screen. Side buttons open other screens for email, mobile
 * or a password reset.
 */
package com.ixriza.sdk.user.ui

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.Observer
import com.ixriza.sdk.component.util.FindViewLazy
import com.ixriza.sdk.component.util.ToastUtil
import com.ixriza.sdk.user.base.FAQServiceManager
import com.ixriza.sdk.user.base.LoginTypeMananger
import com.ixriza.sdk.user.base.R
import com.ixriza.sdk.user.base.ResetPwdServiceManager
import com.ixriza.sdk.user.base.StringFog
import com.ixriza.sdk.user.base.model.SecurityClosePasswordResult
import com.ixriza.sdk.user.base.model.SecurityPwdSwitchChangedResult
import com.ixriza.sdk.user.base.util.closeInput
import com.ixriza.sdk.user.base.util.finish
import com.ixriza.sdk.user.base.util.getStringById
import com.ixriza.sdk.user.base.util.postDelayed
import com.ixriza.sdk.user.base.util.showPreviousFromBackStack
import com.ixriza.sdk.user.base.widget.EmailPasswordView
import com.ixriza.sdk.user.base.widget.SendButton

class CloseSecurityPwdFragment : BaseUCFragment() {

    private val tvContentTitle: TextView? by FindViewLazy<TextView>(this, R.id.tvContentTitle)
    private val ivBack: ImageView? by FindViewLazy<ImageView>(this, R.id.ivBack)
    private val ivRight: ImageView? by FindViewLazy<ImageView>(this, R.id.ivRight)
    private val btnConfirmBtn: SendButton? by FindViewLazy<SendButton>(this, R.id.btnConfirmBtn)
    private val llSecurityPwd: EmailPasswordView? by FindViewLazy<EmailPasswordView>(this, R.id.llSecurityPwd)
    private val tvResetSecurityPwd: TextView? by FindViewLazy<TextView>(this, R.id.tvResetSecurityPwd)

    private val btnEmail: View? by FindViewLazy<View>(this, R.id.btnEmail)

    private val btnMobile: View? by FindViewLazy<View>(this, R.id.btnMobile)

    private val rlOperation: View? by FindViewLazy<View>(this, R.id.rlOperation)

    private val llOther: View? by FindViewLazy<View>(this, R.id.llOther)

    private val rl_background: View? by FindViewLazy<View>(this, R.id.rl_background)

    override fun layoutId(): Int {
        return R.layout.uc_close_security_pwd_fragment
    }

    override fun setup() {
        hideTitle()
        tvContentTitle?.text = getStringById(R.string.sdk_close_security_pwd_title)
        showRightButton()

        // Back first shows the fragment named by showPreviousFragmentTag, which is an empty string
        // when no argument was passed, and then finishes this one.
        ivBack?.setOnClickListener {
            showPreviousFromBackStack(showPreviousFragmentTag)
            finish()
        }

        ivRight?.setImageResource(R.drawable.uc_header_service)
        ivRight?.setOnClickListener {
            FAQServiceManager.showFAQForCloseSecurityPwd(requireActivity(), StringFog.decrypt("Ig8MHBA9FUsHMQQB"))
        }

        // The confirm button starts disabled and is tied to the password field's edit text. From
        // then on SendButton decides when it is enabled, not this class.
        setLastVisibleViewOpenedKeyboard(btnConfirmBtn)
        btnConfirmBtn?.isEnabled = false
        btnConfirmBtn?.addRelatedEditText(llSecurityPwd?.editText)
        btnConfirmBtn?.setOnClickListener { closeSecurityPwd() }

        llSecurityPwd?.setTextHint(getStringById(R.string.sdk_set_new_security_pwd_inputbox))
        llSecurityPwd?.setDefaultVisible(true)
        llSecurityPwd?.setImeActionDoneAndRelatedButton(btnConfirmBtn)
        llSecurityPwd?.editTextFocusChangeListener = commonEditTextFocusChangeListener
        setLastEditText(llSecurityPwd?.editText)

        tvResetSecurityPwd?.setOnClickListener {
            closeInput()
            // With no accountInfo the click only hides the keyboard and opens nothing.
            accountInfo?.let {
                ResetPwdServiceManager.showResetSecurityPassword(
                        this,
                        it,
                        StringFog.decrypt("Ig8MHBA9FUsHMQQB")
                )
            }
        }

        btnEmail?.setOnClickListener {
            closeInput()
            openFragment(StringFog.decrypt("Ag8MHBAxB0gBFAEMFRo8HwIKK08bPhYIAAoP"))
        }

        btnMobile?.setOnClickListener {
            closeInput()
            openFragment(StringFog.decrypt("Ag8MHBAxB0gBFAEMFRo8HwIKK08bPh4KAwoPCg=="))
        }

        // Both observers follow this fragment's lifecycle. The second one is what finally closes
        // the screen after a success, since onCloseSecurityPwdResult writes a successful value
        // into that same data.
        securityViewModel.securityClosePwdLiveData.observe(this, Observer { onCloseSecurityPwdResult(it) })

        securityViewModel.securityPwdSwitchChangeLiveData.observe(this, Observer {
            if (it.isSuccess)
                finish()
        })

        // The operation row is hidden whenever hasPassportAndBind returns false, whatever the
        // branches below show.
        if (hasPassportAndBind().not())
            rlOperation?.visibility = View.GONE

        // Order matters because the first matching branch wins. For example, if email is
        // integrated and set but mobile is empty, the first branch fails and the second shows only
        // btnEmail. If neither channel qualifies, the whole llOther group is hidden.
        when {
            LoginTypeMananger.hasEmailIntegrated() && !accountInfo?.email.isNullOrEmpty()
                    && LoginTypeMananger.hasMobileIntegrated() && !accountInfo?.mobile.isNullOrEmpty() -> {
                llOther?.visibility = View.VISIBLE
                btnEmail?.visibility = View.VISIBLE
                btnMobile?.visibility = View.VISIBLE
            }
            LoginTypeMananger.hasEmailIntegrated() && !accountInfo?.email.isNullOrEmpty() -> {
                llOther?.visibility = View.VISIBLE
                btnEmail?.visibility = View.VISIBLE
                btnMobile?.visibility = View.GONE
            }
            LoginTypeMananger.hasMobileIntegrated() && !accountInfo?.mobile.isNullOrEmpty() -> {
                llOther?.visibility = View.VISIBLE
                btnMobile?.visibility = View.VISIBLE
                btnEmail?.visibility = View.GONE
            }
            else -> llOther?.visibility = View.GONE
        }
        llSecurityPwd?.setAutoScrollConfig(rl_background, tvResetSecurityPwd)
    }

    /**
     * Read lazily on first use; a missing arguments bundle or a missing key both give an empty
     * string.
     */
    private val showPreviousFragmentTag: String by lazy {
        arguments?.getString(StringFog.decrypt("CgYaMAYGG1o9EQEAFwoMGgYxEl8DBh4ADxc8GxQJ"))
                ?: ""
    }

    override fun onResume() {
        super.onResume()
        // The keyboard is closed on every resume, including when returning from the screens opened
        // here.
        closeInput()
    }

    /**
     * When the rule check fails, the field shows an error and no close request is sent. The
     * password can be null if the view is missing, and it is passed on unchanged.
     */
    private fun closeSecurityPwd() {
        closeInput()

        val password = llSecurityPwd?.password
        if (!securityViewModel.checkCloseVerifySecurityPasswordRule(requireActivity(), password)) {
            llSecurityPwd?.setTextRuleError()
            return
        }
        securityViewModel.closeSecurityPwd(requireActivity(), password)
    }

    /**
     * Only the first true flag is handled, in the order start, completed, success. So a result
     * with both isStart and isSuccess only starts the button's progress. Success disables back so
     * the user cannot leave during the 800 ms delay, then sets a successful switch result that the
     * observer in setup answers by finishing.
     */
    fun onCloseSecurityPwdResult(securityClosePasswordResult: SecurityClosePasswordResult) {
        when {
            securityClosePasswordResult.isStart -> btnConfirmBtn?.start()
            securityClosePasswordResult.isCompleted -> btnConfirmBtn?.stop()
            securityClosePasswordResult.isSuccess -> {
                ToastUtil.showToastShort(activity, R.string.sdk_close_security_pwd_success_message)
                ivBack?.isEnabled = false
                postDelayed(800L, {  securityViewModel.securityPwdSwitchChangeLiveData.value = SecurityPwdSwitchChangedResult(true) }, runnableTaskHelper)
            }
        }
    }
}
