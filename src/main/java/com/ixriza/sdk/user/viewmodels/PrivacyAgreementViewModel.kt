package com.ixriza.sdk.user.viewmodels

import android.text.TextUtils
import androidx.lifecycle.ViewModel
import com.ixriza.sdk.core.config.SDKConfigManager

/**
 * The privacy terms of the login pages: shown when the SDK config links a privacy policy or terms, and accepted once
 * for all the pages of the activity.
 */
class PrivacyAgreementViewModel : ViewModel() {

    /**
     * Held only by this view model, so a new instance starts unaccepted.
     */
    var isAccepted = false

    fun isPrivacyTermsLayoutVisible(): Boolean {
        // With no SDK config, the terms are hidden.
        val appInfo = SDKConfigManager.getSDKConfig()?.appInfo ?: return false
        return !TextUtils.isEmpty(appInfo.policy) || !TextUtils.isEmpty(appInfo.terms)
    }
}
