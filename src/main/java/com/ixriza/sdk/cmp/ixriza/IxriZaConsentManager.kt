package com.ixriza.sdk.cmp.ixriza

import com.ixriza.sdk.cmp.ixriza.dialog.ConsentDialog
import com.ixriza.sdk.cmp.ixriza.dialog.ConsentState
import com.ixriza.sdk.component.util.SharedPrefUtil
import com.ixriza.sdk.core.IxriZaCore
import com.ixriza.sdk.core.config.SDKConfigManager
import com.ixriza.sdk.core.util.GsonUtil

/**
 * Keeps the player's consent in shared preferences, and at the SDK's start asks for it over the game's activity
 * until the player has accepted it.
 */
object IxriZaConsentManager {

    private const val SP_NAME = "ixriza_consent"
    private const val KEY_CONSENT = "consent"

    @JvmStatic
    fun init() {
        // The dialog shows at every start until ACCEPTED_ALL, so a player who rejected it sees it
        // again next time.
        if (getConsent().getAuthedState() != ConsentState.ACCEPTED_ALL) {
            ConsentDialog(SDKConfigManager.isCmpIntegrated()).show()
        }
    }

    /** The kept consent, or an unanswered one. */
    @JvmStatic
    fun getConsent(): IxriZaConsent {
        val json = preferences().getString(KEY_CONSENT)
        // No stored value, or one that parses to null, gives a fresh unanswered consent.
        return json?.let { GsonUtil.fromJsonStr(it, IxriZaConsent::class.java) } ?: IxriZaConsent()
    }

    @JvmStatic
    fun updateConsent(consent: IxriZaConsent) {
        // Replaces the whole stored consent.
        preferences().putString(KEY_CONSENT, GsonUtil.toJsonStr(consent))
    }

    private fun preferences() = SharedPrefUtil(IxriZaCore.getApplicationContext(), SP_NAME)
}
