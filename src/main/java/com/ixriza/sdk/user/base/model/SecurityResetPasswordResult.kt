package com.ixriza.sdk.user.base.model

/** A reset-security-password request: started, finished, answered, and whether the password was reset. */
data class SecurityResetPasswordResult(
    val isStart: Boolean = false,
    val isCompleted: Boolean = false,
    val isSuccess: Boolean = false,
    val isOperationSuccess: Boolean = false
)
