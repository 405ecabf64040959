package com.ixriza.sdk.user.base

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ValueAnimator
import android.app.Activity
import android.graphics.Rect
import android.view.View
import android.widget.EditText

/**
 * Scrolls a page's view so that the view that matters stays above the soft keyboard: the focused input, or when the
 * last input is focused, the view below it (lastVisibleViewOpenedKeyboard, e.g. the confirm button).
 */
class ScrollerViewHelper {

    var lastVisibleViewOpenedKeyboard: View? = null
    var lastEditText: EditText? = null
    var activity: Activity? = null
    var scrollView: View? = null
    /**
     * Set by keyboardVisibleChanged so that focusChanged scrolls only while the keyboard is up.
     */
    private var keyboardVisible = false

    fun keyboardVisibleChanged(visible: Boolean, onDone: () -> Unit) {
        keyboardVisible = visible
        // Without a scrollView nothing scrolls and onDone is never called.
        val target = scrollView ?: return
        if (visible) {
            val focused = activity?.currentFocus
            // With no focus, or with the last input focused, the view below it is kept visible,
            // falling back to the focused view.
            scrollToShow(target, if (focused == null || focused === lastEditText) lastVisibleViewOpenedKeyboard ?: focused else focused, onDone)
        } else {
            // Keyboard hidden: scroll back to scrollY 0, then call onDone.
            startScrollByY(target, 0, onAnimationEnd = onDone)
        }
    }

    fun focusChanged(view: View, hasFocus: Boolean, onDone: () -> Unit) {
        val target = scrollView ?: return
        // These early returns skip onDone as well.
        if (!hasFocus || !keyboardVisible) return
        scrollToShow(target, if (view === lastEditText) lastVisibleViewOpenedKeyboard ?: view else view, onDone)
    }

    private fun scrollToShow(target: View, bottom: View?, onDone: () -> Unit) {
        val act = activity ?: return
        // A missing activity or bottom view returns without calling onDone; when nothing is
        // hidden, onDone runs at once.
        val dy = computeOpenedKeyboardScrollY(act, target, bottom) ?: return
        if (dy > 0) startScrollByY(target, target.scrollY + dy, onAnimationEnd = onDone) else onDone()
    }

    interface ScrollerAnimatorListener {
        fun onAnimationStart()
        fun onAnimationEnd()
    }

    companion object {
        /** Space kept between the bottom view and the top of the keyboard. */
        var buttonKeyboardTopMargin: Int = 0

        /** How far root must scroll up so that bottom (plus the margin) sits above the keyboard; null without them. */
        fun computeOpenedKeyboardScrollY(activity: Activity, root: View?, bottom: View?): Int? {
            if (root == null || bottom == null) return null
            val frame = Rect()
            activity.window.decorView.getWindowVisibleDisplayFrame(frame)
            val location = IntArray(2)
            bottom.getLocationOnScreen(location)
            // Example: view top at 1500, height 100, margin 20, visible frame bottom 1400 gives
            // 220. A view already above the keyboard gives 0, never a negative value.
            return maxOf(location[1] + bottom.height + buttonKeyboardTopMargin - frame.bottom, 0)
        }

        /** Animates targetView's scrollY to offSetY, together with the given animators. */
        fun startScrollByY(
            targetView: View,
            offSetY: Int,
            animatorListener: ScrollerAnimatorListener? = null,
            vararg animators: Animator,
            onAnimationEnd: (() -> Unit)? = null
        ) {
            val set = AnimatorSet()
            val scroll = ValueAnimator.ofInt(targetView.scrollY, offSetY)
            // The start value is read once, when the animator is built; scrollY is then set on
            // every frame.
            scroll.addUpdateListener { targetView.scrollY = it.animatedValue as Int }
            // The scroll and the extra animators run together, and the listeners fire once for the
            // whole set.
            set.playTogether(listOf<Animator>(scroll) + animators)
            set.addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationStart(animation: Animator) {
                    animatorListener?.onAnimationStart()
                }

                override fun onAnimationEnd(animation: Animator) {
                    animatorListener?.onAnimationEnd()
                    // animatorListener is told first, then onAnimationEnd; both also run after a
                    // cancel, because AnimatorSet calls onAnimationEnd then too.
                    onAnimationEnd?.invoke()
                }
            })
            set.start()
        }
    }
}
