package com.ixriza.sdk.user.ui

import androidx.fragment.app.viewModels
import com.ixriza.sdk.component.util.findViewLazy
import com.ixriza.sdk.user.base.R
import com.ixriza.sdk.user.base.ScrollerViewHelper
import com.ixriza.sdk.user.base.model.ScrollerViewByOffset
import com.ixriza.sdk.user.base.util.postDelayed
import com.ixriza.sdk.user.base.widget.AreaMobileInputView
import com.ixriza.sdk.user.base.widget.EmailPasswordView
import com.ixriza.sdk.user.viewmodels.MobileViewModel

/** The mobile counterpart of LoginSwitchEmailFragment: the mobile input of the login switch screen. */
open class LoginSwitchMobileFragment : BaseFragment() {
    /**
     * Activity-scoped, so the scroll request reaches the screen that hosts this input.
     */
    private val mobileViewModel by viewModels<MobileViewModel>({ requireActivity() })

    override fun layoutId(): Int = R.layout.uc_login_switch_mobile

    private val llMobile: AreaMobileInputView? by findViewLazy(R.id.llMobile)

    internal val mobileInputView: AreaMobileInputView?
        get() = llMobile

    /** The password the pages show when signing in; autofill fills it in with the mobile. */
    internal val passwordInputView: EmailPasswordView? by findViewLazy(R.id.etAutofillPassword)

    /** Once the keyboard has opened, asks the login switch screen to scroll the mobile input above it. */
    internal fun delayComputeScrollY() {
        // A missing field counts as unfocused.
        if (llMobile?.editText?.isFocused != true) return
        postDelayed(100) {
            val act = activity ?: return@postDelayed
            val scrollY = ScrollerViewHelper.computeOpenedKeyboardScrollY(act, mRootView, llMobile) ?: 0
            // Only a positive offset is sent. A 0 or missing offset sends nothing.
            if (scrollY > 0) mobileViewModel.scrollerViewLiveData.value = ScrollerViewByOffset(0, scrollY)
        }
    }
}
