/*
 * Tracks the soft keyboard for one window at a time. injectMonitor attaches a global-layout
 * listener to the activity's decor view. On each layout pass the listener recomputes visibility
 * with isKeyboardShown, and only when it differs from the stored keyboardShown does it tell every
 * registered monitor. The decor view is held weakly, and the stored state resets to hidden
 * whenever a different window starts being watched.
 */
package com.ixriza.sdk.user.base.keyboardmonitor

import android.app.Activity
import android.graphics.Rect
import android.view.View
import android.view.ViewTreeObserver
import java.lang.ref.WeakReference

/**
 * Watches an activity's window for the soft keyboard and tells the registered monitors when it opens or closes.
 */
object KeyboardMonitor {

    fun interface IInputMonitor {
        fun keyboardChanged(visible: Boolean)
    }

    private val monitors = mutableListOf<IInputMonitor>()
    private var watched: WeakReference<View>? = null
    private var keyboardShown = false

    private val layoutListener = ViewTreeObserver.OnGlobalLayoutListener {
        val decor = watched?.get() ?: return@OnGlobalLayoutListener
        val shown = isKeyboardShown(decor)
        if (shown != keyboardShown) {
            keyboardShown = shown
            // A copy is iterated, so a monitor may unregister itself inside its callback.
            monitors.toList().forEach { it.keyboardChanged(shown) }
        }
    }

    /** The keyboard counts as shown when it hides more than a quarter of the window. */
    fun isKeyboardShown(view: View): Boolean {
        val frame = Rect()
        view.getWindowVisibleDisplayFrame(frame)
        val height = view.rootView.height
        // Example: height 2000 and frame bottom 1200 give 800 > 500, so the keyboard counts as
        // shown.
        return height > 0 && height - frame.bottom > height / 4
    }

    fun injectMonitor(activity: Activity) {
        val decor = activity.window.decorView
        if (watched?.get() === decor) return
        watched?.get()?.viewTreeObserver?.removeOnGlobalLayoutListener(layoutListener)
        watched = WeakReference(decor)
        keyboardShown = false
        decor.viewTreeObserver.addOnGlobalLayoutListener(layoutListener)
    }

    fun registerWatching(monitor: IInputMonitor) {
        if (!monitors.contains(monitor)) monitors.add(monitor)
    }

    fun unRegisterWatching(monitor: IInputMonitor) {
        monitors.remove(monitor)
    }
}
