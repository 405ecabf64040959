package com.ixriza.sdk.user.base.model

/** The security-password switch was turned on or off (the page-side twin of SecurityPwdSwitchStatusChangedEvent). */
data class SecurityPwdSwitchChangedResult(val isSuccess: Boolean)
