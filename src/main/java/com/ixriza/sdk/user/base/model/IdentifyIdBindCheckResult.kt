package com.ixriza.sdk.user.base.model

/** Whether an email already has a passport, an account in this project, is valid, and is bound. */
data class IdentifyIdBindCheckResult(
    val passportcreated: Boolean,
    val projectExisted: Boolean,
    var validflag: Boolean,
    val bindflag: Boolean
)
