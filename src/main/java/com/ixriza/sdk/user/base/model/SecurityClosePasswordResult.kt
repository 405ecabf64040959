package com.ixriza.sdk.user.base.model

/** A close-security-password request: started, finished, or closed. */
data class SecurityClosePasswordResult(
    val isStart: Boolean = false,
    val isCompleted: Boolean = false,
    val isSuccess: Boolean = false
)
