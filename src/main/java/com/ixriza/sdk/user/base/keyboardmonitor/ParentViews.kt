package com.ixriza.sdk.user.base.keyboardmonitor

import android.view.View
import androidx.annotation.IdRes

/** The nearest of view and its ancestors that holds the view with this id, null when none does. */
fun getParentView(view: View, @IdRes id: Int): View? {
    var current: View? = view
    while (current != null) {
        if (current.findViewById<View>(id) != null) return current
        // Stops at the root, whose parent is not a View.
        current = current.parent as? View
    }
    return null
}
