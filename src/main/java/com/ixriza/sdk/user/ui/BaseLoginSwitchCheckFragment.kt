package com.ixriza.sdk.user.ui

import android.view.View
import android.view.ViewStub
import androidx.fragment.app.viewModels
import com.ixriza.sdk.component.util.FindViewLazy
import com.ixriza.sdk.user.base.R
import com.ixriza.sdk.user.base.StringFog
import com.ixriza.sdk.user.base.widget.PrivacyAgreementAcceptView
import com.ixriza.sdk.user.viewmodels.PrivacyAgreementViewModel

/**
 * Check page of the login switch screen: the account typed in the container is checked before the sign-in or
 * register page. The email and the mobile page each inflate their own stub; the privacy terms below them are
 * accepted once for the activity.
 */
abstract class BaseLoginSwitchCheckFragment : BaseLoginSwitchFragment() {

    protected val vsEmail: ViewStub? by FindViewLazy<ViewStub>(this, R.id.vsEmail)
    protected val vsPhone: ViewStub? by FindViewLazy<ViewStub>(this, R.id.vsPhone)
    private val privacyTerms: PrivacyAgreementAcceptView? by FindViewLazy<PrivacyAgreementAcceptView>(this, R.id.loginPrivacyTerms)
    /**
     * Scoped to the activity, so terms accepted on one check page stay accepted on the other.
     */
    private val privacyAgreementViewModel by viewModels<PrivacyAgreementViewModel>({ requireActivity() })

    /** Whether the page may switch to the other kind of account. */
    protected val canChange: Boolean by lazy {
        // False when the page has no arguments or the flag is absent.
        arguments?.getBoolean(StringFog.decrypt(""), false) ?: false
    }

    override fun layoutId(): Int = R.layout.uc_login_switch_check

    override fun setup() {
        super.setup()
        privacyTerms?.visibility = if (privacyAgreementViewModel.isPrivacyTermsLayoutVisible()) View.VISIBLE else View.GONE
        privacyTerms?.setViewModel(privacyAgreementViewModel)
        // Subclasses inflate vsEmail or vsPhone here, after the privacy terms are set up.
        inflateStub()
    }

    abstract fun inflateStub()
}
