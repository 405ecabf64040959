/*
 * Action codes sent as the opttype field of consent reports. Each value is its constant name,
 * lowercased, with the underscores removed.
 */
package com.ixriza.sdk.cmp.ixriza.viewmodel

class OptType {
    companion object {
        const val AGREE_ALL = "agreeall"
        const val CUSTOM_SETTINGS = "customsettings"
        const val AGREE = "agree"
        const val REJECT = "reject"
        const val EXIT = "exit"
        const val PERSONAL_DATA = "personaldata"
        const val PRIVACY_POLICY = "privacypolicy"
        const val USER_AGREEMENT = "useragreement"
        const val SAVE = "save"
        const val CLOSE = "close"

    }
}
