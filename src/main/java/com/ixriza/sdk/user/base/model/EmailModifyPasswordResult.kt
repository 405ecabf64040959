/*
 * Three flags of an email password change, all false by default.
 */
package com.ixriza.sdk.user.base.model

data class EmailModifyPasswordResult(
    val start: Boolean = false,
    val success: Boolean = false,
    val complete: Boolean = false
)
