package com.ixriza.sdk.cmp.ixriza;

import com.ixriza.sdk.cmp.ixriza.dialog.ConsentState;

/**
 * The player's consent, as IxriZaConsentManager keeps it. No authed state means the player has not answered yet.
 */
public class IxriZaConsent {

    /**
     * Gson stores these fields by name, so renaming one loses what was kept for it.
     */
    private ConsentState authedState;
    private boolean privacyState;
    private boolean collectState;
    private boolean hasCMP;

    public ConsentState getAuthedState() {
        return authedState;
    }

    public void setAuthedState(ConsentState authedState) {
        this.authedState = authedState;
    }

    public void setPrivacyState(boolean privacyState) {
        this.privacyState = privacyState;
    }

    public boolean getCollectState() {
        return collectState;
    }

    public void setCollectState(boolean collectState) {
        this.collectState = collectState;
    }

    public void setHasCMP(boolean hasCMP) {
        this.hasCMP = hasCMP;
    }
}
