package com.ixriza.sdk.user.base.model

/** Which login-switch page to show next, with what the previous page found out. */
data class LoginSwitchPageChangeOptions(
    val page: Int,
    val checkResult: PassportAccountCheckResult? = null,
    val selectedUserInfo: UserListInfo? = null,
    val mobile: String? = null,
    val password: String? = null,
    val clearMobile: Boolean = false
)
