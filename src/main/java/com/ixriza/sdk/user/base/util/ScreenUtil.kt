package com.ixriza.sdk.user.base.util

import android.app.Activity

object ScreenUtil {

    /** Height of the device's virtual navigation bar, shown or not; 0 on devices without one. */
    @JvmStatic
    fun getVirtualNavigationBarHeight(activity: Activity): Int {
        val resources = activity.resources
        // Looked up by name in the framework's resources; id 0 means the device defines none.
        val id = resources.getIdentifier("navigation_bar_height", "dimen", "android")
        return if (id > 0) resources.getDimensionPixelSize(id) else 0
    }
}
