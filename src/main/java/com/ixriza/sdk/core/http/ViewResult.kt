package com.ixriza.sdk.core.http

/** The state of a request a page waits on: begun, succeeded with its data, or failed with a message. */
sealed class ViewResult<out T> {
    /**
     * An object, since a request that has only started carries no data.
     */
    object Begin : ViewResult<Nothing>()

    class Success<out T>(val data: T) : ViewResult<T>()

    /**
     * The message may be null.
     */
    class Error(val errorMsg: String?) : ViewResult<Nothing>()
}
