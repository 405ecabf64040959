package com.ixriza.sdk.user.base

import android.app.Activity
import com.ixriza.sdk.component.util.LogUtil

/**
 * Opens the FAQ from a user-centre page. The FAQ is a social web page, which this build does not hold yet, so
 * there is nothing to open.
 */
object FAQServiceManager {

    @JvmStatic
    fun showFAQForSetting(activity: Activity, source: String) = showFAQ(source)

    @JvmStatic
    fun showFAQForCloseSecurityPwd(activity: Activity, source: String) = showFAQ(source)

    private fun showFAQ(source: String) {
        LogUtil.w("no FAQ page to open from $source")
    }
}
