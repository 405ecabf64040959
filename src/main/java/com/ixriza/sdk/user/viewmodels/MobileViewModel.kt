package com.ixriza.sdk.user.viewmodels

import com.ixriza.sdk.user.base.model.LoginSwitchPageChangeOptions
import com.ixriza.sdk.user.base.util.NoStickyLiveData

/**
 * The mobile-account counterpart of EmailViewModel.
 */
open class MobileViewModel : BaseUCViewModel() {
    internal val loginSwitchMobilePageChangeLiveData by lazy { NoStickyLiveData<LoginSwitchPageChangeOptions>() }
}
