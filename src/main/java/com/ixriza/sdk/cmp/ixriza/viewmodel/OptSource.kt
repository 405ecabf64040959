/*
 * Codes sent as the optSource field by reportSecondConfirm.
 */
package com.ixriza.sdk.cmp.ixriza.viewmodel

class OptSource {
    companion object {
        const val CMP = "1"
        const val MANAGER = "2"
        const val TERMS = "3"
    }
}
