/*
 * Lets the user set a handover password and submits it through the shared hikitsugiViewModel.
 * setup ties the view model's request states to the confirm button's progress display and to the
 * skip link. The confirm button, once both fields pass their checks, and the skip link both open
 * the same warning dialog. Only that dialog's positive button calls manuallyRegister. On success a
 * toast appears, then the screen closes and the game reload is requested.
 */
package com.ixriza.sdk.user.hikitsugi.ui

import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.view.View
import android.widget.TextView
import com.ixriza.sdk.component.util.FindViewLazy
import com.ixriza.sdk.component.util.ToastUtil
import com.ixriza.sdk.core.http.ViewResult
import com.ixriza.sdk.user.base.util.CheckUtil
import com.ixriza.sdk.user.base.util.ThrottlerFastClicksHelper
import com.ixriza.sdk.user.base.util.closeInput
import com.ixriza.sdk.user.base.util.finish
import com.ixriza.sdk.user.base.util.getStringById
import com.ixriza.sdk.user.base.widget.EmailPasswordView
import com.ixriza.sdk.user.base.widget.SendButton
import com.ixriza.sdk.user.hikitsugi.HikitsugiManager
import com.ixriza.sdk.user.hikitsugi.R
import com.ixriza.sdk.user.hikitsugi.StringFog
import com.ixriza.sdk.user.hikitsugi.util.HikitsugiUtil
import com.ixriza.sdk.user.ui.UCCommonTipDialog

internal class HikitsugiRegisterFragment : BaseHikitsugiFragment() {

    /**
     * Each delegate's branch is picked once, when the fragment instance is constructed, and the
     * view is then looked up lazily on first access.
     */
    private val btnConfirm: SendButton by
        if (view == null) FindViewLazy<SendButton>(this, R.id.btnConfirm)
        else FindViewLazy<SendButton>(view!!, R.id.btnConfirm)
    private val tvSkip: TextView by
        if (view == null) FindViewLazy<TextView>(this, R.id.tvSkip)
        else FindViewLazy<TextView>(view!!, R.id.tvSkip)
    private val llPwd: EmailPasswordView by
        if (view == null) FindViewLazy<EmailPasswordView>(this, R.id.llPwd)
        else FindViewLazy<EmailPasswordView>(view!!, R.id.llPwd)
    private val llRePwd: EmailPasswordView by
        if (view == null) FindViewLazy<EmailPasswordView>(this, R.id.llRePwd)
        else FindViewLazy<EmailPasswordView>(view!!, R.id.llRePwd)

    override fun layoutId(): Int = R.layout.uc_hikitsugi_register_fragment

    override fun setup() {
        super.setup()

        hideTitle()

        // The fragment is the lifecycle owner, so results are delivered only while it is active.
        // Skip is disabled during Begin so the dialog cannot be reopened while a request is
        // running.
        hikitsugiViewModel.manuallyRegisterLiveData.observe(this) { result ->
            when (result) {
                is ViewResult.Begin -> {
                    btnConfirm.start()
                    tvSkip.isEnabled = false
                }
                is ViewResult.Success -> {
                    btnConfirm.stop()
                    tvSkip.isEnabled = true
                    ToastUtil.showToastShort(
                        activity,
                        getStringById(R.string.sdk_uc_hikitsugi_reg_success_hint)
                    )
                    // The one-second delay lets the success toast show before finish closes the
                    // screen and the reload starts.
                    Handler(Looper.getMainLooper()).postDelayed({
                        finish()
                        HikitsugiManager.handleReloadGame()
                    }, 1000L)
                }
                is ViewResult.Error -> {
                    btnConfirm.stop()
                    tvSkip.isEnabled = true
                    // A null or empty error message only resets the button and the skip link, with
                    // no toast.
                    if (!TextUtils.isEmpty(result.errorMsg)) {
                        ToastUtil.showToastShort(activity, result.errorMsg)
                    }
                }
            }
        }

        llPwd.setDefaultVisible(false)
        llRePwd.setDefaultVisible(false)

        //btnConfirm 默认不可点击
        btnConfirm.isEnabled = false
        btnConfirm.addRelatedEditText(llPwd.editText)
        btnConfirm.addRelatedEditText(llRePwd.editText)

        btnConfirm.setOnClickListener {
            // Clicks that the throttle helper rejects under this key are dropped before the input
            // is closed or any check runs.
            if (!ThrottlerFastClicksHelper.isEffectiveClick(StringFog.decrypt("EgsMGDwAHEgaAB8tHRIZCA4=")))
                return@setOnClickListener
            closeInput()
            // each check runs only if the previous one passed
            if (HikitsugiUtil.checkHikitsugiPassword(requireContext(), llPwd.password)
                && HikitsugiUtil.checkHikitsugiPassword(requireContext(), llRePwd.password)
                && CheckUtil.isPasswordEquals(
                    context,
                    llPwd.password,
                    llRePwd.password
                )
            ) {
                // Passing validation does not submit anything here; the request is sent only after
                // the dialog is confirmed.
                showDialog()
            }
        }

        tvSkip.setOnClickListener {
            closeInput()
            // Skip bypasses the password checks, but confirming the dialog still submits whatever
            // the first field holds.
            showDialog()
        }
    }

    private fun showDialog() {
        val dialog = UCCommonTipDialog().apply {
            setMessage(this@HikitsugiRegisterFragment.getStringById(R.string.sdk_uc_hikitsugi_reg_warn_hint))
            setNegativeBtnText(this@HikitsugiRegisterFragment.getStringById(R.string.sdk_cancel_button), null)
            setPositiveBtnText(
                this@HikitsugiRegisterFragment.getStringById(R.string.sdk_confirm_button),
                object : UCCommonTipDialog.OnPositiveButtonClickListener {
                    override fun onClick(view: View?) {
                        // Only the first field's password is sent; the second field is used only
                        // for the equality check.
                        hikitsugiViewModel.manuallyRegister(llPwd.password)
                    }
                }
            )
        }
        // When the fragment has no activity, no dialog is shown and nothing is submitted.
        activity?.let {
            UCCommonTipDialog.show(it, dialog)
        }
    }

}
