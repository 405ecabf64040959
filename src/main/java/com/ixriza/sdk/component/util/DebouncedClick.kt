package com.ixriza.sdk.component.util

import android.view.View
import com.ixriza.sdk.user.base.util.ThrottlerFastClicksHelper

/** Runs the action on a click of this view, dropping clicks that come too fast after the last one counted. */
fun View.setDebouncedOnClickListener(action: (View) -> Unit) {
    val key = "debounced@" + System.identityHashCode(this)
    setOnClickListener {
        if (ThrottlerFastClicksHelper.isEffectiveClick(key)) action(it)
    }
}
