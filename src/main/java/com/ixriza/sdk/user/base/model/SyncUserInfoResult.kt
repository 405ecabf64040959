package com.ixriza.sdk.user.base.model

/** A user-info refresh asked for by a page (flag names the page), which may find the account deleted. */
data class SyncUserInfoResult(val flag: String?, val isAccountDelete: Boolean)
