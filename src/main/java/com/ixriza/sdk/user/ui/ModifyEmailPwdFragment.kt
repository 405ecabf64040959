/*
 * Collects the current and a new password and asks the activity's email view model to change them.
 * The change's progress drives the confirm button, and a success shows a toast and closes the
 * page.
 */
package com.ixriza.sdk.user.ui

import android.widget.ImageView
import android.widget.TextView
import com.ixriza.sdk.component.util.FindViewLazy
import com.ixriza.sdk.user.base.R
import com.ixriza.sdk.user.base.util.closeInput
import com.ixriza.sdk.user.base.util.finish
import com.ixriza.sdk.user.base.util.getStringById
import com.ixriza.sdk.user.base.widget.EmailPasswordView
import com.ixriza.sdk.user.base.widget.SendButton

/**
 * Changes the password of the logged-in email account: the current password and a new one.
 */
class ModifyEmailPwdFragment : BaseEmailFragment() {

    private val tvContentTitle by FindViewLazy<TextView>(this, R.id.tvContentTitle)
    private val ivBack by FindViewLazy<ImageView>(this, R.id.ivBack)
    private val llOldPwd by FindViewLazy<EmailPasswordView>(this, R.id.llOldPwd)
    private val llNewPwd by FindViewLazy<EmailPasswordView>(this, R.id.llNewPwd)
    private val btnConfirm by FindViewLazy<SendButton>(this, R.id.btnConfirm)

    override fun layoutId(): Int = R.layout.uc_email_pwd_modify_fragment

    /**
     * super.setup() registers the BaseEmailFragment observers before this page's own.
     */
    override fun setup() {
        super.setup()
        hideTitle()
        tvContentTitle?.text = getStringById(R.string.sdk_change_password_title)
        ivBack?.setOnClickListener { finish() }
        llOldPwd?.setTextHint(getStringById(R.string.sdk_current_password_inputbox))
        llNewPwd?.setTextHint(getStringById(R.string.sdk_new_password_inputbox))
        // Starts disabled and is linked to both password fields.
        btnConfirm?.isEnabled = false
        btnConfirm?.addRelatedEditText(llOldPwd?.editText)
        btnConfirm?.addRelatedEditText(llNewPwd?.editText)
        btnConfirm?.setOnClickListener {
            closeInput()
            val newPassword = llNewPwd?.password
            // The page has one new-password field, so its value is passed as both of the last two
            // arguments.
            emailViewModel.modifyEmailPassword(requireActivity(), llOldPwd?.password, newPassword, newPassword)
        }
        emailViewModel.emailModifyPasswordLiveData.observe(this) {
            // The branches are tried in order and only the first true flag acts, so a result with
            // start set only starts the button.
            when {
                it.start -> btnConfirm?.start()
                it.complete -> btnConfirm?.stop()
                it.success -> {
                    showToast(R.string.sdk_password_changed_successfully_message)
                    finish()
                }
            }
        }
    }
}
