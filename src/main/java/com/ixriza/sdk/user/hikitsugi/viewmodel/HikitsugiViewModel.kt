/*
 * Turns the hikitsugi password registration into ViewResult values for the pages. manuallyRegister
 * hands the password to HikitsugiManager, and each callback writes Begin, then Success or Error,
 * into manuallyRegisterLiveData, which the pages observe.
 */
package com.ixriza.sdk.user.hikitsugi.viewmodel

import androidx.lifecycle.ViewModel
import com.ixriza.sdk.core.http.ViewResult
import com.ixriza.sdk.user.base.UserApiActionCallback
import com.ixriza.sdk.user.base.util.NoStickyLiveData
import com.ixriza.sdk.user.hikitsugi.HikitsugiManager

/**
 * Hikitsugi results for the hikitsugi pages.
 */
class HikitsugiViewModel : ViewModel() {
    /**
     * Created on first use. LiveData.setValue works only on the main thread, so each callback
     * below must arrive there.
     */
    internal val manuallyRegisterLiveData by lazy { NoStickyLiveData<ViewResult<Unit>>() }

    internal fun manuallyRegister(password: String?) {
        HikitsugiManager.manuallyRegister(password, object : UserApiActionCallback() {
            override fun onStart() {
                manuallyRegisterLiveData.value = ViewResult.Begin
            }

            override fun onSuccess() {
                manuallyRegisterLiveData.value = ViewResult.Success(Unit)
            }

            override fun onServerError(code: String?, message: String?): Boolean {
                manuallyRegisterLiveData.value = ViewResult.Error(message)
                return true
            }

            override fun onFailed() {
                manuallyRegisterLiveData.value = ViewResult.Error(null)
            }
        })
    }
}
