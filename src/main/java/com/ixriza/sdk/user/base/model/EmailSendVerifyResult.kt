package com.ixriza.sdk.user.base.model

/** A verification-mail request: 1 started, 2 sent, 3 finished, 4 failed (with the server's message, if any). */
data class EmailSendVerifyResult(
    val result: Int,
    val errorMsg: String? = null
)
