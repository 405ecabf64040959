package com.ixriza.sdk.user.ui

import android.view.View
import android.widget.EditText
import com.ixriza.sdk.user.base.ScrollerViewHelper
import com.ixriza.sdk.user.base.StringFog
import com.ixriza.sdk.user.base.model.ScrollerViewByOffset
import com.ixriza.sdk.user.base.model.UserListInfo
import com.ixriza.sdk.user.base.util.encrypt
import com.ixriza.sdk.user.base.util.isLandscape
import com.ixriza.sdk.user.base.util.openInput
import com.ixriza.sdk.user.base.util.postDelayed
import com.ixriza.sdk.user.base.widget.BaseInputView
import com.ixriza.sdk.user.base.widget.EmailPasswordView

/**
 * A page of the login switch screen (check, sign-in or register of an email or mobile account).
 */
abstract class BaseLoginSwitchFragment : BaseUCFragment() {

    var currentSelectedUser: UserListInfo? = null

    protected val isLaunchLogin: Boolean by lazy {
        // False when the page has no arguments or the flag is absent.
        arguments?.getBoolean(StringFog.decrypt(""), false) ?: false
    }

    abstract fun setSelectedUserInfo(userListInfo: UserListInfo?)

    /** Keeps the page's last view above the keyboard once the page's last field has the focus. */
    val onLastEditTextFocusChangeListener = object : BaseInputView.EditTextFocusChangeListener {
        override fun onFocusChange(view: View, hasFocus: Boolean) {
            if (hasFocus) delayComputeScrollY()
        }
    }

    /**
     * Shows or hides the container's password field, which only the sign-in pages use.
     */
    protected fun showLoginInputPasswordView(passwordView: EmailPasswordView?, show: Boolean) {
        passwordView?.visibility = if (show) View.VISIBLE else View.GONE
    }

    protected fun requestEditFocusAndOpenKeyboardWhenOpen(editText: EditText?) {
        // Skipped in landscape. Otherwise focus and keyboard wait uc_transitAnimTime milliseconds.
        if (editText == null || isLandscape()) return
        postDelayed(resources.getInteger(com.ixriza.sdk.user.base.R.integer.uc_transitAnimTime).toLong(), {
            editText.requestFocus()
            openInput(editText)
        }, runnableTaskHelper)
    }

    /** Once the keyboard has opened, asks the login switch screen to scroll the page's last view above it. */
    fun delayComputeScrollY() {
        // The offset is measured 100 ms after the focus change.
        postDelayed(100) {
            // The page may have left its activity before the delay ends.
            val act = activity ?: return@postDelayed
            val scrollY = ScrollerViewHelper.computeOpenedKeyboardScrollY(act, mRootView, scrollerViewHelper.lastVisibleViewOpenedKeyboard) ?: 0
            // A missing offset counts as 0. A 0 offset is sent only while the keyboard is hidden.
            if (scrollY == 0 && keyboardVisible) return@postDelayed
            emailViewModel.scrollerViewLiveData.value = ScrollerViewByOffset(0, scrollY)
        }
    }

    protected fun encryptMobile(mobile: String?): String? {
        // Any exception from encrypting yields an empty string instead of reaching the caller.
        return try {
            mobile.encrypt()
        } catch (e: Exception) {
            ""
        }
    }
}
