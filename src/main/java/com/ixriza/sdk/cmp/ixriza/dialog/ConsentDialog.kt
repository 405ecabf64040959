/*
 * Shows a consent prompt in one of two variants chosen by hasCmp: a CMP variant with a
 * custom-settings link, or a plain terms variant. Every tracked action goes to reportCmp or
 * reportTerms depending on that flag. Agreeing accepts everything and finishes through the base
 * handler. Refusing instead opens ConfirmDialog for a second choice rather than deciding here. The
 * optional listener gets true when the content is set up and false when the view is destroyed.
 */
package com.ixriza.sdk.cmp.ixriza.dialog

import android.graphics.Color
import android.text.SpannableString
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.ixriza.sdk.cmp.ixriza.R
import com.ixriza.sdk.cmp.ixriza.viewmodel.OptSource
import com.ixriza.sdk.component.util.FindViewLazy
import com.ixriza.sdk.component.util.StringUtil
import com.ixriza.sdk.component.util.setDebouncedOnClickListener

internal class ConsentDialog(
    private val hasCmp: Boolean,
    private var onCmpDialogListener: ((Boolean) -> Unit)? = null,
) : BaseConsentDialog() {
    private val agreementTx: TextView? by if (view == null) {
        FindViewLazy<TextView>(this, R.id.agreementTx)
    } else {
        FindViewLazy<TextView>(view!!, R.id.agreementTx)
    }
    private val privacyTx: TextView? by if (view == null) {
        FindViewLazy<TextView>(this, R.id.privacyTx)
    } else {
        FindViewLazy<TextView>(view!!, R.id.privacyTx)
    }
    private val consentCmpLl: LinearLayout? by if (view == null) {
        FindViewLazy<LinearLayout>(this, R.id.consentCmpLl)
    } else {
        FindViewLazy<LinearLayout>(view!!, R.id.consentCmpLl)
    }
    private val cmpSettingTx: TextView? by if (view == null) {
        FindViewLazy<TextView>(this, R.id.cmpSettingTx)
    } else {
        FindViewLazy<TextView>(view!!, R.id.cmpSettingTx)
    }

    override fun layoutId() = R.layout.fragment_consent

    override fun doBusiness() {
        // Tells the listener the dialog is up and creates a pid before any report in this dialog
        // is sent.
        onCmpDialogListener?.invoke(true)
        consentViewModel.generatePid()
        consentCmpLl?.visibility = if (hasCmp) {
            View.VISIBLE
        } else {
            View.GONE
        }
        cmpSettingTx?.let {
            // A transparent highlight keeps the tapped link from being tinted.
            it.setHighlightColor(Color.TRANSPARENT)
            val manageCmp = it.resources.getString(R.string.sdk_cmp_info_custom_settings)
            val content = StringUtil.documentReplace(
                it.resources.getString(R.string.sdk_cmp_statement_custom_settings),
                manageCmp
            )
            val spannableString = SpannableString(content)
            // The clickable span covers the first occurrence of the settings phrase in the
            // composed statement. For example, a 9-character phrase found at index 20 gets the
            // span 20..29, end exclusive.
            val start = spannableString.indexOf(manageCmp)
            val end = start + manageCmp.length
            spannableString.setSpan(generateClickSpan {
                consentViewModel.reportCmp(getOptTime(), "customsettings")
                ConsentManagerDialog().show()
            }, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            it.text = spannableString
            // LinkMovementMethod routes touches in the text to the clickable span.
            it.movementMethod = LinkMovementMethod.getInstance()
        }
        agreementTx?.setDebouncedOnClickListener {
            if (hasCmp) {
                consentViewModel.reportCmp(getOptTime(), "useragreement")
            } else {
                consentViewModel.reportTerms(getOptTime(), "useragreement")
            }
            openTerms()
        }
        privacyTx?.setDebouncedOnClickListener {
            if (hasCmp) {
                consentViewModel.reportCmp(getOptTime(), "privacypolicy")
            } else {
                consentViewModel.reportTerms(getOptTime(), "privacypolicy")
            }
            openPolicy()
        }
        refuseTx?.let {
            it.text = resources.getString(R.string.sdk_refuse_button)
        }
        confirmTx?.let {
            it.text = resources.getString(R.string.sdk_agree_button)
        }
        // Records that consent was requested, passing which variant was shown.
        consentViewModel.reportApplyAuth(hasCmp)
    }

    override fun getDialogRatio(): Float {
        return if (hasCmp) {
            super.getDialogRatio()
        } else {
            0.6268657f
        }
    }

    override fun withCloseBt(): Boolean {
        // A user whose stored state is already REJECTED gets no close button.
        return consentViewModel.consent.getAuthedState() != ConsentState.REJECTED
    }

    override fun withAdjustHeight(): Boolean {
        return !hasCmp
    }

    override fun reportClose() {
        if (hasCmp) {
            consentViewModel.reportCmp(getOptTime(), "close")
        } else {
            consentViewModel.reportTerms(getOptTime(), "close")
        }
    }

    override fun onDestroyView() {
        // Pairs with the true sent in doBusiness, so the listener sees the dialog go away.
        onCmpDialogListener?.invoke(false)
        super.onDestroyView()
    }

    override fun onNegativeClick() {
        if (hasCmp) {
            consentViewModel.reportCmp(getOptTime(), "reject")
        } else {
            consentViewModel.reportTerms(getOptTime(), "reject")
        }
        // The base handler is not called here, because the refusal is settled by ConfirmDialog.
        // ConfirmDialog gets CMP or TERMS as its report source.
        ConfirmDialog(if (hasCmp) OptSource.CMP else OptSource.TERMS, hasCmp).show()
    }

    override fun onPositiveClick() {
        if (hasCmp) {
            consentViewModel.reportCmp(getOptTime(), "agree")
        } else {
            consentViewModel.reportTerms(getOptTime(), "agree")
        }
        // With hasCmp false, both trailing flags are false even though the user agreed.
        consentViewModel.updateConsent(ConsentState.ACCEPTED_ALL, true, hasCmp, hasCmp)
        super.onPositiveClick()
    }
}
