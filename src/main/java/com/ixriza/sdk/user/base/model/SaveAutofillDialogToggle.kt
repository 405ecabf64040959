/*
 * Wraps one commit flag, true by default, and prints it after a decrypted label.
 */
package com.ixriza.sdk.user.base.model

import com.ixriza.sdk.user.base.StringFog

data class SaveAutofillDialogToggle(
    val isCommit: Boolean = true
) {
    override fun toString(): String {
        return "${StringFog.decrypt("MgIVCjQbAEIECB8JJQoCAxoJIEIFBh8ASQoQLBoDGUQWXA==")}${isCommit})"
    }
}
