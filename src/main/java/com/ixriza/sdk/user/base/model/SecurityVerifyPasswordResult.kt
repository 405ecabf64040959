package com.ixriza.sdk.user.base.model

/** The outcome of a security-password check, with the page that asked for it. */
data class SecurityVerifyPasswordResult(
    val fragmentSource: String?,
    val verifySuccess: Boolean
)
