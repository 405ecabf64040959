package com.ixriza.sdk.user.base.model

/** A login type of the SDK config's ucLoginType list, e.g. "google". */
data class LoginTypeInfo(val platform: String)
