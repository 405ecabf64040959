/*
 * Describes the progress of a password reset with four fixed flags, defaulting to false, plus a
 * mutable user name, encrypted mobile and country.
 */
package com.ixriza.sdk.user.base.model

import com.ixriza.sdk.user.base.StringFog

data class PassportResetPasswordResult(
    val isStart: Boolean = false,
    val isCompleted: Boolean = false,
    val isSuccess: Boolean = false,
    val isOperationSuccess: Boolean = false,
    var userName: String? = "",
    var encryptMobile: String? = "",
    var country: CountryMobileAreaCodeInfo? = null
) {
    /**
     * Each value follows its runtime-decrypted label. Because userName, encryptMobile and country
     * are vars, reassigning them changes equals, hashCode and this output.
     */
    override fun toString(): String {
        return "${StringFog.decrypt("MQIQHAUBBlkwBAAAFTMCHAYZG18GMxYWFA8XRxwdJ1kDEwdY")}${isStart}${StringFog.decrypt("TUMKHDYBGV0OBAcABV4=")}${isCompleted}${StringFog.decrypt("TUMKHCYbF04HEgBY")}${isSuccess}${StringFog.decrypt("TUMKHDoeEV8DFRoKDzAWDBYLB15f")}${isOperationSuccess}${StringFog.decrypt("TUMWHBAcOkwPBE4=")}${userName}${StringFog.decrypt("TUMGARYcDV0WLBwHCA8GUg==")}${encryptMobile}${StringFog.decrypt("TUMAAAAAAF8bXA==")}${country})"
    }
}
