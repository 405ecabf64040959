/*
 * Asks the user to settle a refusal made in ConsentDialog: the negative button leaves with consent
 * REJECTED, and the positive one accepts everything. Each choice first reports the terms decision
 * and the second-confirmation action, tagged with the caller's `from` source. It then writes the
 * new state through updateConsent and only after that passes to the base class handler.
 */
package com.ixriza.sdk.cmp.ixriza.dialog

import android.widget.TextView
import com.ixriza.sdk.cmp.ixriza.R
import com.ixriza.sdk.cmp.ixriza.viewmodel.Terms
import com.ixriza.sdk.component.util.ScreenUtil

internal class ConfirmDialog(private val from: String, private val hasCmp: Boolean) :
    BaseConsentDialog() {

    override fun layoutId(): Int {
        return R.layout.fragment_confirm
    }

    /**
     * Sets 12dp side padding on the button row and a 10dp gap between the two buttons, then
     * relabels the refuse and confirm buttons.
     */
    override fun doBusiness() {
        btLl?.setPadding(
            ScreenUtil.dp2px(requireContext(), 12F),
            0,
            ScreenUtil.dp2px(requireContext(), 12F),
            0
        )
        spacer?.layoutParams?.width = ScreenUtil.dp2px(requireContext(), 10F)
        refuseTx?.let {
            it.text = it.resources.getString(R.string.sdk_uc_restrict_quit)
        }
        confirmTx?.let {
            it.text = it.resources.getString(R.string.sdk_agree_button)
        }
    }

    override fun getDialogRatio() = 0.5730519f

    override fun getEdgeRatio(): Float {
        return if (ScreenUtil.isLandscape(requireContext())) {
            0.47066668f
        } else {
            0.82133335f
        }
    }

    override fun withAdjustHeight(): Boolean {
        return true
    }

    override fun withCloseBt(): Boolean {
        return false
    }

    override fun onNegativeClick() {
        // The reported terms follow the current collect state: DATA when it is true, NONE when it
        // is false. The same value is passed as the third argument to updateConsent below.
        if (consentViewModel.consent.getCollectState()) {
            consentViewModel.reportManageTerms(getOptTime(), "save", Terms.DATA)
        } else {
            consentViewModel.reportManageTerms(getOptTime(), "save", Terms.NONE)
        }
        consentViewModel.reportSecondConfirm(getOptTime(), "exit", from)
        consentViewModel.updateConsent(
            ConsentState.REJECTED,
            false,
            consentViewModel.consent.getCollectState(),
            hasCmp
        )

        super.onNegativeClick()
    }

    override fun onPositiveClick() {
        consentViewModel.reportManageTerms(getOptTime(), "save", Terms.BOTH)
        consentViewModel.reportSecondConfirm(getOptTime(), "agree", from)
        // Here hasCmp fills both the third and fourth arguments, where the refusal path passes the
        // collect state and hasCmp.
        consentViewModel.updateConsent(ConsentState.ACCEPTED_ALL, true, hasCmp, hasCmp)
        super.onPositiveClick()
    }
}
