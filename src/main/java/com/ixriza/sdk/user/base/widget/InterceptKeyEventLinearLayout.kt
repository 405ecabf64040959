/*
 * While a listener is set, this layout takes every back-key event that reaches it. The listener
 * runs once per press, on release. With no listener, keys dispatch as usual.
 */
package com.ixriza.sdk.user.base.widget

import android.content.Context
import android.util.AttributeSet
import android.view.KeyEvent
import android.widget.LinearLayout

/**
 * A LinearLayout that hands the back key to a listener instead of passing it on.
 */
class InterceptKeyEventLinearLayout(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs) {

    private var onKeyBack: (() -> Unit)? = null

    @Suppress("FunctionName")
    fun OnKeyBackListener(listener: () -> Unit) {
        onKeyBack = listener
    }

    override fun dispatchKeyEvent(event: KeyEvent): Boolean {
        val listener = onKeyBack
        if (listener != null && event.keyCode == KeyEvent.KEYCODE_BACK) {
            // Both down and up are consumed, but only the up event calls the listener, so one
            // press calls it once.
            if (event.action == KeyEvent.ACTION_UP) listener()
            return true
        }
        // Other keys, and the back key when no listener is set, pass through normally.
        return super.dispatchKeyEvent(event)
    }
}
