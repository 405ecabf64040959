/*
 * Names stage codes 1 to 4 as constants, and is a source-only annotation for classes, parameters
 * and types where those codes appear.
 */
package com.ixriza.sdk.user.base.model

import kotlin.annotation.AnnotationRetention
import kotlin.annotation.AnnotationTarget
import kotlin.annotation.Retention
import kotlin.annotation.Target

@Retention(AnnotationRetention.SOURCE)
@Target(AnnotationTarget.CLASS, AnnotationTarget.VALUE_PARAMETER, AnnotationTarget.TYPE)
annotation class MobileVCodeVerifyResult {
    companion object {
        const val START = 1

        const val SUCCESS = 2

        const val COMPLETE = 3

        const val FAILED = 4
    }

}
