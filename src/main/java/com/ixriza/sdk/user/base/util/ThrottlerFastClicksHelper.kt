package com.ixriza.sdk.user.base.util

import android.os.SystemClock

/**
 * Drops repeated clicks: a click counts only if the last counted click with the same key is older than the interval.
 */
object ThrottlerFastClicksHelper {

    private const val INTERVAL_MILLIS = 500L
    private val lastClicks = HashMap<String, Long>()

    @Synchronized
    fun isEffectiveClick(key: String): Boolean {
        val now = SystemClock.elapsedRealtime()
        val last = lastClicks[key]
        // A dropped click leaves the stored time unchanged, so taps at 0, 300 and 600 ms count at
        // 0 and 600.
        if (last != null && now - last < INTERVAL_MILLIS) return false
        lastClicks[key] = now
        return true
    }
}
