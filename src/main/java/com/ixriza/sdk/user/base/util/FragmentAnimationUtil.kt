package com.ixriza.sdk.user.base.util

import android.app.Activity
import android.view.View
import android.view.animation.Animation
import android.view.animation.TranslateAnimation
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentTransaction
import com.ixriza.sdk.component.util.ScreenUtil
import com.ixriza.sdk.user.base.R

/**
 * Page transitions: a top-level page in portrait slides in from the end side when it opens and out to it when it
 * closes; landscape pages and child pages are not animated.
 */
object FragmentAnimationUtil {

    fun isAddTransitAnimation(activity: Activity, tag: String?, fragment: Fragment): Boolean {
        // Only nesting and orientation decide: a child page or a landscape page never gets the
        // open transition.
        return fragment.parentFragment == null && !ScreenUtil.isLandscape(activity)
    }

    fun createHorizontalTransitAnimation(activity: Activity, tag: String?, transit: Int, enter: Boolean, nextAnim: Int): Animation? {
        if (ScreenUtil.isLandscape(activity)) return null
        // In right-to-left layouts the end side is the left, so the slide starts one width left
        // (-1) instead of one width right (+1).
        val side = if (activity.resources.configuration.layoutDirection == View.LAYOUT_DIRECTION_RTL) -1f else 1f
        val animation = when {
            // Opening: the entering page moves from one full width off screen to its place.
            transit == FragmentTransaction.TRANSIT_FRAGMENT_OPEN && enter -> slide(side, 0f)
            // Closing: the leaving page moves from its place to one width off screen; the page
            // beneath is not animated.
            transit == FragmentTransaction.TRANSIT_FRAGMENT_CLOSE && !enter -> slide(0f, side)
            else -> return null
        }
        // The duration comes from a resource shared with the vertical animation.
        animation.duration = activity.resources.getInteger(R.integer.uc_transitAnimTime).toLong()
        return animation
    }

    /** A page that opens from the bottom slides up when it opens and down when it closes, in any orientation. */
    fun createVerticalTransitAnimation(activity: Activity, tag: String?, transit: Int, enter: Boolean, nextAnim: Int): Animation? {
        val (fromY, toY) = when {
            transit == FragmentTransaction.TRANSIT_FRAGMENT_OPEN && enter -> 1f to 0f
            transit == FragmentTransaction.TRANSIT_FRAGMENT_CLOSE && !enter -> 0f to 1f
            else -> return null
        }
        // The values are fractions of the page's own height: 1 means exactly one height below its
        // place.
        return TranslateAnimation(
            Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f,
            Animation.RELATIVE_TO_SELF, fromY, Animation.RELATIVE_TO_SELF, toY
        ).apply { duration = activity.resources.getInteger(R.integer.uc_transitAnimTime).toLong() }
    }

    private fun slide(fromX: Float, toX: Float) = TranslateAnimation(
        Animation.RELATIVE_TO_SELF, fromX, Animation.RELATIVE_TO_SELF, toX,
        Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f
    )
}
