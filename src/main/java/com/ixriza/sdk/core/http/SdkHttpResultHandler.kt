package com.ixriza.sdk.core.http

import com.ixriza.sdk.core.http.model.HttpResult
import com.ixriza.sdk.core.http.model.SdkHttpResult
import io.reactivex.Observable

/**
 * Handles a call whose data [onSuccess] turns into a result.
 */
abstract class SdkHttpResultHandler<T>(observable: Observable<SdkHttpResult>, showToast: Boolean) {

    /**
     * Receives the response data text and maps it to a typed result.
     */
    abstract fun onSuccess(rspData: String): HttpResult<T>
}
