package com.ixriza.sdk.user.base

import android.app.Activity
import android.net.Uri
import com.ixriza.sdk.core.http.SdkHttpUrlManager
import com.ixriza.sdk.social.gamesupport.GameSupportManager

/**
 * Opens the FAQ from a user-centre page: the H5 page at the config's faqH5 host, told where it was opened from.
 */
object FAQServiceManager {

    @JvmStatic
    fun showFAQForSetting(activity: Activity, source: String) = showFAQ(source)

    @JvmStatic
    fun showFAQForCloseSecurityPwd(activity: Activity, source: String) = showFAQ(source)

    /**
     * Uri.Builder encodes source as a query parameter; GameSupportManager opens the page, not the
     * given activity.
     */
    private fun showFAQ(source: String) {
        GameSupportManager.getInstance().showH5Page(
            Uri.parse(SdkHttpUrlManager.getBaseUrl(SdkHttpUrlManager.FAQ_H5)).buildUpon()
                .appendQueryParameter("source", source).build().toString()
        )
    }
}
