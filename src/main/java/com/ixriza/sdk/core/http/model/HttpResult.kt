/*
 * A sealed result with one case, Success, which carries the parsed data.
 */
package com.ixriza.sdk.core.http.model

sealed class HttpResult<out T> {

    class Success<out T>(val data: T) : HttpResult<T>()
}
