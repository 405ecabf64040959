/*
 * When invoked as a function, opens one of two route paths from the fragment's activity, picking
 * the landscape path or the portrait path by the fragment's current orientation.
 */
package com.ixriza.sdk.user.ui

import com.ixriza.sdk.user.base.StringFog
import com.ixriza.sdk.user.base.util.RouteUtil
import com.ixriza.sdk.user.base.util.isLandscape

internal class ResetSecurityPwdByMobileRouteAction(private val fragment: ResetSecurityPwdByMobileFragment) :
    () -> Unit {
    override operator fun invoke() {
        val path = if (fragment.isLandscape()) StringFog.decrypt("AgwWAQEcDXIDExYEPgAMCxAxBEQBChYXPgcKDhkBE3IDDxoI") else StringFog.decrypt("AgwWAQEcDXIDExYEPgAMCxAxBEQBChYX")
        RouteUtil.open(fragment.requireActivity(), path)
    }
}
