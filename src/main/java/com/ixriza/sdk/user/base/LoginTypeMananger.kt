package com.ixriza.sdk.user.base

import com.ixriza.sdk.core.config.SDKConfigManager
import com.ixriza.sdk.core.config.SDKConfigManager.UcLoginType
import com.ixriza.sdk.user.base.model.LoginTypeInfo

/**
 * The login types the game integrates, from the SDK config's ucLoginType list. Email and mobile are passport
 * accounts; every other type is a third party.
 */
object LoginTypeMananger {

    fun hasEmailIntegrated(): Boolean = SDKConfigManager.isSupported(UcLoginType.EMAIL)

    fun hasMobileIntegrated(): Boolean = SDKConfigManager.isSupported(UcLoginType.MOBILE)

    /**
     * True when the config list holds either passport type.
     */
    fun hasPassportIntegrated(): Boolean = hasEmailIntegrated() || hasMobileIntegrated()

    fun hasThirdPartyIntegrated(): Boolean = getIntegratedThirdParties().isNotEmpty()

    /**
     * A missing config or list gives an empty result, and hasThirdPartyIntegrated is then false;
     * the order is that of the config list.
     */
    fun getIntegratedThirdParties(): List<LoginTypeInfo> =
        SDKConfigManager.getSDKConfig()?.ucLoginType.orEmpty()
            .filter { it != UcLoginType.EMAIL && it != UcLoginType.MOBILE }
            .map { LoginTypeInfo(it) }
}
