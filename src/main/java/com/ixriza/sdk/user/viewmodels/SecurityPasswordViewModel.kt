package com.ixriza.sdk.user.viewmodels

import androidx.lifecycle.ViewModel
import com.ixriza.sdk.user.base.model.SecurityVerifyPasswordResult
import com.ixriza.sdk.user.base.util.NoStickyLiveData

/**
 * Security-password results for the user-centre pages.
 */
class SecurityPasswordViewModel : ViewModel() {
    internal val securityVerifyPwdLiveData by lazy { NoStickyLiveData<SecurityVerifyPasswordResult>() }
}
