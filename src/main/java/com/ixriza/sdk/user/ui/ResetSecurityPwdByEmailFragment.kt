/*
 * Drives a screen that resets a security password through an email verification code, for the
 * account taken from the fragment's own account info or, failing that, the stored account. setup
 * wires the read-only email field, the code field and the new-password field to one confirm
 * button, then observes two view-model LiveData streams: one for code-sending status and one for
 * reset progress. If an email is known, a code request is sent automatically after one second.
 * Confirming validates the password, then the code, before asking the view model to reset; a
 * successful reset shows a toast and leaves the screen after 800 ms.
 */
package com.ixriza.sdk.user.ui

import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.Observer
import com.ixriza.sdk.component.util.FindViewLazy
import com.ixriza.sdk.component.util.ToastUtil
import com.ixriza.sdk.user.base.AccountManager
import com.ixriza.sdk.user.base.R
import com.ixriza.sdk.user.base.StringFog
import com.ixriza.sdk.user.base.model.AccountInfo
import com.ixriza.sdk.user.base.model.SecurityResetPasswordResult
import com.ixriza.sdk.user.base.util.AnalyticsPVName
import com.ixriza.sdk.user.base.util.EditTextUtil
import com.ixriza.sdk.user.base.util.closeInput
import com.ixriza.sdk.user.base.util.finish
import com.ixriza.sdk.user.base.util.getStringById
import com.ixriza.sdk.user.base.util.isLandscape
import com.ixriza.sdk.user.base.util.postDelayed
import com.ixriza.sdk.user.base.util.showPreviousFromBackStack
import com.ixriza.sdk.user.base.widget.BaseInputView
import com.ixriza.sdk.user.base.widget.EmailInputView
import com.ixriza.sdk.user.base.widget.EmailPasswordView
import com.ixriza.sdk.user.base.widget.EmailVerifyCodeView
import com.ixriza.sdk.user.base.widget.SendButton

@AnalyticsPVName(pvName = "resetsafepassbyemail")
class ResetSecurityPwdByEmailFragment : BaseEmailFragment() {
    /**
     * Tag of the fragment to restore on leaving, read once from the arguments; it falls back to an
     * empty string when the arguments or the entry are absent.
     */
    private val showPreviousFragmentTag: String by lazy {
        arguments?.getString(StringFog.decrypt("CgYaMAYGG1o9EQEAFwoMGgYxEl8DBh4ADxc8GxQJ"))?: ""
    }

    /**
     * Resolved once: the fragment's accountInfo is preferred, and the account stored by
     * AccountManager is used only when that is null.
     */
    private val userInfo: AccountInfo? by lazy {
        if(accountInfo == null) AccountManager.getInstance().accountFromSp else accountInfo
    }

    override fun layoutId(): Int {
        return R.layout.uc_security_pwd_reset_by_email_fragment
    }

    override fun setup() {
        hideTitle()
        tvContentTitle?.text = getStringById(R.string.sdk_uc_reset_security_password_title)
        // Back restores the fragment named by showPreviousFragmentTag before finishing this one;
        // the success path reuses this listener through performClick.
        ivBack?.setOnClickListener(){
            showPreviousFromBackStack(showPreviousFragmentTag)
            finish()
        }
        setLastVisibleViewOpenedKeyboard(btnConfirm)
        setLastEditText(llNewPwd?.editText)
        if(isLandscape()){
            hideTitle()
        }
        if(isRtl()){
            tvHint?.gravity = Gravity.RIGHT
            tvPwdHint?.gravity = Gravity.RIGHT
            tvContentTitle?.gravity = Gravity.RIGHT
        }
        // A missing account or name yields an empty email, which also suppresses the automatic
        // code request below.
        val email = userInfo?.name ?: ""
        // The email is fixed to the account's address, so the user cannot change the recipient of
        // the code.
        llEmail?.setCanEditable(false)
        llEmail?.toggleExpand(false)
        llEmail?.editText?.hint = getStringById(R.string.sdk_uc_email_inputbox)
        llEmail?.setEmail(email)
        llEmail?.setImeActionNext()
        llEmail?.setEditTextFocusChangeListener(commonEditTextFocusChangeListener)
        EditTextUtil.setAutoFill(llEmail?.editText, View.IMPORTANT_FOR_AUTOFILL_NO)
        llNewPwd?.setTextHint(getStringById(R.string.sdk_modify_security_pwd_new_inputbox))
        llNewPwd?.setDefaultVisible(true)
        llNewPwd?.setImeActionDoneAndRelatedButton(btnConfirm)
        // The hint below the password field is visible only while that field has focus; the call
        // is then passed on so the shared focus handling still runs.
        llNewPwd?.setEditTextFocusChangeListener(object : BaseInputView.EditTextFocusChangeListener{
            override fun onFocusChange(v: View, hasFocus: Boolean) {
                tvPwdHint?.visibility = if(hasFocus) View.VISIBLE else View.GONE
                commonEditTextFocusChangeListener.onFocusChange(v, hasFocus)
            }
        })
        // Moving on from the code field goes to the new-password field, matching the IME "next"
        // action set on it.
        llEmailVerifyCode?.nextFocusEditText = llNewPwd?.editText
        llEmailVerifyCode?.setImeActionNext()
        llEmailVerifyCode?.setEditTextFocusChangeListener(commonEditTextFocusChangeListener)
        btnConfirm?.addRelatedEditText(llEmail?.editText)
        btnConfirm?.addRelatedEditText(llNewPwd?.editText)
        btnConfirm?.addRelatedEditText(llEmailVerifyCode?.editText)
        // The confirm button starts disabled even though it is tied to the three fields.
        btnConfirm?.isEnabled = false
        btnConfirm?.setOnClickListener {
            modify()
        }
        llEmailVerifyCode?.setSendVerifyAction {
            closeInput()
            sendEmailVerifyCode()
        }
        securityViewModel.verifyCodeSendLiveData.observe(this, Observer { status ->
            onSendVerifyCodeResult(status)
        })
        securityViewModel.securityPwdResetLiveData.observe(this, Observer { result ->
            onResetPasswordResult(result)
        })
        // The first code is sent 1000 ms after setup, and only when an email is known;
        // runnableTaskHelper is handed the delayed task.
        if(!TextUtils.isEmpty(email)){
            postDelayed(1000, {
                sendEmailVerifyCode()
            }, runnableTaskHelper)
        }
        llNewPwd?.setAutoScrollConfig(rl_background, tvPwdHint)
        llEmailVerifyCode?.setAutoScrollConfig(rl_background)
    }

    /**
     * Only statuses 2 and 5 start the code view; any other status is ignored here.
     */
    private fun onSendVerifyCodeResult(result: Int){
        when(result){
            2 ->{
                llEmailVerifyCode?.start()
            }
            5 ->{
                llEmailVerifyCode?.start()
            }
        }
    }

    private fun sendEmailVerifyCode(){
        securityViewModel.getSafePassVc(requireActivity(), StringFog.decrypt("BA4CBhk="),
            StringFog.decrypt("EgIFCgUPB149ExYWBBc="))
    }

    /**
     * Checks run in order and stop at the first failure, so only one field shows a rule error; for
     * example, a bad password is reported even when the code is also empty. The reset request is
     * sent only when both checks pass.
     */
    private fun modify(){
        closeInput()
        val newPwd = llNewPwd?.password
        val verifyCode = llEmailVerifyCode?.verifyCode
        if(!securityViewModel.checkResetSecurityPasswordRule(requireActivity(), newPwd)){
            llNewPwd?.setTextRuleError()
            return
        }
        if(!securityViewModel.checkSecurityPwdVerifyCodeRule(requireActivity(), verifyCode)){
            llEmailVerifyCode?.setTextRuleError()
            return
        }
        securityViewModel.resetSecurityPwd(requireActivity(), StringFog.decrypt("BA4CBhk="), newPwd, verifyCode)
    }

    private fun onResetPasswordResult(resetPasswordResult: SecurityResetPasswordResult){
        // The first true flag wins, so a result that is both completed and successful only stops
        // the button's progress.
        when{
            resetPasswordResult.isStart -> {
                btnConfirm?.start()
            }
            resetPasswordResult.isCompleted ->{
                btnConfirm?.stop()
            }
            resetPasswordResult.isOperationSuccess ->{
                ToastUtil.showToastShort(activity, R.string.sdk_modify_security_pwd_success_message)
                // Disabling the back icon blocks user taps during the 800 ms wait before the code
                // calls performClick on it.
                ivBack?.isEnabled = false
                postDelayed(800, {
                    // LiveData hands its latest value to any new observer, so the stored value is
                    // replaced before leaving and the success result is no longer what the stream
                    // holds.
                    securityViewModel.securityPwdResetLiveData.value = SecurityResetPasswordResult(false, false, true, false)
                    ivBack?.performClick()
                }, runnableTaskHelper)
            }
        }
    }

    /**
     * Each view is looked up lazily; when the fragment has no view yet the lookup is bound to the
     * fragment, otherwise to its current view.
     */
    private val tvContentTitle: TextView? by if (view == null) FindViewLazy<TextView>(this, R.id.tvContentTitle)
        else FindViewLazy<TextView>(view!!, R.id.tvContentTitle)
    private val ivBack: ImageView? by if (view == null) FindViewLazy<ImageView>(this, R.id.ivBack)
        else FindViewLazy<ImageView>(view!!, R.id.ivBack)
    private val btnConfirm: SendButton? by if (view == null) FindViewLazy<SendButton>(this, R.id.btnConfirm)
        else FindViewLazy<SendButton>(view!!, R.id.btnConfirm)
    private val llNewPwd: EmailPasswordView? by if (view == null) FindViewLazy<EmailPasswordView>(this, R.id.llNewPwd)
        else FindViewLazy<EmailPasswordView>(view!!, R.id.llNewPwd)
    private val tvHint: TextView? by if (view == null) FindViewLazy<TextView>(this, R.id.tvHint)
        else FindViewLazy<TextView>(view!!, R.id.tvHint)
    private val tvPwdHint: TextView? by if (view == null) FindViewLazy<TextView>(this, R.id.tvPwdHint)
        else FindViewLazy<TextView>(view!!, R.id.tvPwdHint)
    private val llEmail: EmailInputView? by if (view == null) FindViewLazy<EmailInputView>(this, R.id.llEmail)
        else FindViewLazy<EmailInputView>(view!!, R.id.llEmail)
    private val llEmailVerifyCode: EmailVerifyCodeView? by if (view == null) FindViewLazy<EmailVerifyCodeView>(this, R.id.llEmailVerifyCode)
        else FindViewLazy<EmailVerifyCodeView>(view!!, R.id.llEmailVerifyCode)
    private val rl_background: View? by if (view == null) FindViewLazy<View>(this, R.id.rl_background)
        else FindViewLazy<View>(view!!, R.id.rl_background)
}
