/*
 * Takes a mobile number with its country, checks it against that country's rule and opens the next
 * bind page with the details in its arguments. The view models belong to the activity, so the
 * country chosen on the picker page comes back through pickerCountryLiveData. The switch to email
 * and the scroll requests are written to the email view model's live data.
 */
package com.ixriza.sdk.user.ui

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.fragment.app.viewModels
import com.ixriza.sdk.component.util.findViewLazy
import com.ixriza.sdk.user.base.R
import com.ixriza.sdk.user.base.ScrollerViewHelper
import com.ixriza.sdk.user.base.StringFog
import com.ixriza.sdk.user.base.model.ScrollerViewByOffset
import com.ixriza.sdk.user.base.util.RouteUtil
import com.ixriza.sdk.user.base.util.closeInput
import com.ixriza.sdk.user.base.util.isLandscape
import com.ixriza.sdk.user.base.util.postDelayed
import com.ixriza.sdk.user.base.widget.AreaMobileInputView
import com.ixriza.sdk.user.base.widget.SendButton
import com.ixriza.sdk.user.viewmodels.EmailViewModel
import com.ixriza.sdk.user.viewmodels.MobileViewModel

/**
 * The mobile half of the bind step one: the number and its country, checked, then the mobile bind step two.
 */
class BindMobileStepOneFragment : BaseFragment() {

    private val emailViewModel: EmailViewModel by viewModels(ownerProducer = { requireActivity() })
    private val mobileViewModel: MobileViewModel by viewModels(ownerProducer = { requireActivity() })

    /**
     * False when the page has no arguments or the flag is absent; it decides whether the email
     * button shows.
     */
    private val canChange: Boolean by lazy {
        arguments?.getBoolean(StringFog.decrypt(""), false) ?: false
    }

    private val llArea: AreaMobileInputView? by findViewLazy<AreaMobileInputView>(id = R.id.llArea)
    private val btnNext: SendButton? by findViewLazy<SendButton>(id = R.id.btnNext)
    private val btnEmail: TextView? by findViewLazy<TextView>(id = R.id.btnEmail)

    override fun layoutId(): Int = R.layout.uc_bind_mobile_step_one_view

    override fun setup() {
        llArea?.setCountryClickListener {
            val route = if (isLandscape()) {
                StringFog.decrypt("AgwWAQEcDXIDExYEPgAMCxAxBEQBChYXPgcKDhkBE3IDDxoI")
            } else {
                StringFog.decrypt("AgwWAQEcDXIDExYEPgAMCxAxBEQBChYX")
            }
            RouteUtil.open(requireActivity(), route)
        }
        llArea?.setImeActionDoneAndRelatedButton(btnNext)
        // Starts disabled and is tied to the mobile field on the next line.
        btnNext?.isEnabled = false
        btnNext?.addRelatedEditText(llArea?.editText)
        btnNext?.setOnClickListener {
            closeInput()
            val country = llArea?.country
            // A number that fails the country's rule marks the input as wrong and the page stays;
            // nothing is opened.
            if (!mobileViewModel.checkMobileRule(requireActivity(), llArea?.areaCode, llArea?.mobile, country?.regionCode, country?.regex)) {
                llArea?.setTextRuleError()
                return@setOnClickListener
            }
            // The next page receives the number, the area code, a flag set to true, and the
            // country's region code and regex.
            val bundle = Bundle()
            bundle.putString(StringFog.decrypt(""), llArea?.mobile)
            bundle.putString(StringFog.decrypt(""), llArea?.areaCode)
            bundle.putBoolean(StringFog.decrypt(""), true)
            bundle.putString(StringFog.decrypt(""), country?.regionCode)
            bundle.putString(StringFog.decrypt(""), country?.regex)
            openFragment(StringFog.decrypt(""), bundle)
        }
        btnEmail?.visibility = if (canChange) View.VISIBLE else View.GONE
        btnEmail?.setOnClickListener {
            emailViewModel.emailMobilePageChangeLiveData.postValue(1)
        }
        // A null country from the picker leaves the current one in place.
        mobileViewModel.pickerCountryLiveData.observe(this) { country ->
            country?.let { llArea?.setCountry(it) }
        }
    }

    /**
     * Acts only while the mobile field has the focus. 100 ms later it computes the offset that
     * lifts btnEmail above the keyboard, a null result counting as 0. It posts that offset unless
     * it is 0 while the keyboard is shown, so a hidden keyboard sends (0, 0).
     */
    internal fun delayComputeScrollY() {
        if (llArea?.editText != activity?.currentFocus) return
        postDelayed(100) {
            val scrollY = ScrollerViewHelper.computeOpenedKeyboardScrollY(requireActivity(), mRootView, btnEmail) ?: 0
            if (scrollY != 0 || !keyboardVisible) {
                emailViewModel.scrollerViewLiveData.value = ScrollerViewByOffset(0, scrollY)
            }
        }
    }
}
