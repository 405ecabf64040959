/*
 * Codes for the opttime field of the consent report events.
 */
package com.ixriza.sdk.cmp.ixriza.viewmodel

class OptTime {
    companion object {
        const val START = "1"
        const val SETTING = "2"
    }
}
