package com.ixriza.sdk.cmp.ixriza.dialog

import android.view.View
import android.widget.CheckBox
import com.ixriza.sdk.cmp.ixriza.R
import com.ixriza.sdk.cmp.ixriza.viewmodel.OptSource
import com.ixriza.sdk.cmp.ixriza.viewmodel.Terms
import com.ixriza.sdk.component.util.FindViewLazy

/**
 * The custom settings that ConsentDialog opens: the player ticks the terms and the data collection. Saving with the
 * terms accepts them; saving without them asks again through ConfirmDialog, which keeps the collect choice.
 */
internal class ConsentManagerDialog : BaseConsentDialog() {
    private val termsCb: CheckBox? by FindViewLazy(this, R.id.termsCb)
    private val collectCb: CheckBox? by FindViewLazy(this, R.id.collectCb)

    override fun layoutId() = R.layout.fragment_consent_manager

    override fun doBusiness() {
        // The saved choice is restored before the listener is set, so showing it does not open
        // ConsentCollectDialog.
        collectCb?.isChecked = consentViewModel.consent.getCollectState()
        // ticking the collection shows what the player allows
        collectCb?.setOnCheckedChangeListener { _, checked ->
            if (checked) ConsentCollectDialog().show()
        }
        // Only the confirm button remains; the refuse button and its spacer are hidden.
        refuseTx?.visibility = View.GONE
        spacer?.visibility = View.GONE
        confirmTx?.text = resources.getString(R.string.sdk_confirm_button)
    }

    override fun onPositiveClick() {
        val collect = collectCb?.isChecked == true
        if (termsCb?.isChecked == true) {
            consentViewModel.reportManageTerms(getOptTime(), "save", if (collect) Terms.BOTH else Terms.POLICY)
            consentViewModel.updateConsent(ConsentState.ACCEPTED_ALL, true, collect)
            super.onPositiveClick()
        } else {
            // Without the terms only the collect choice is saved, and this dialog stays open.
            consentViewModel.updateConsent(collectState = collect)
            ConfirmDialog(OptSource.MANAGER, true).show()
        }
    }
}
