/*
 * Holds two integer offsets, dx and dy, both zero by default, printed after decrypted labels.
 */
package com.ixriza.sdk.user.base.model

import com.ixriza.sdk.user.base.StringFog

data class ScrollerViewByOffset(
    val dx: Int = 0,
    val dy: Int = 0
) {
    override fun toString(): String {
        return "${StringFog.decrypt("MgARABkCEV80CBYSIxosCRMdEVlKBQtY")}${dx}${StringFog.decrypt("TUMHFkg=")}${dy})"
    }
}
