package com.ixriza.sdk.component.util

import android.view.View
import androidx.annotation.IdRes
import androidx.fragment.app.Fragment

/**
 * A view looked up by id on first use, in the given view or in the fragment's view. A view not found yet (the
 * fragment has no view, or the view sits in a stub not inflated yet) is looked up again on the next use.
 */
class FindViewLazy<T : View?> private constructor(
    private val fragment: Fragment?,
    private val root: View?,
    @IdRes private val id: Int
) : Lazy<T> {

    constructor(fragment: Fragment, @IdRes id: Int) : this(fragment, null, id)

    constructor(view: View, @IdRes id: Int) : this(null, view, id)

    private var found: T? = null

    @Suppress("UNCHECKED_CAST")
    override val value: T
        get() {
            found?.let { return it }
            // root takes precedence over the fragment; a null result is not cached, so the next
            // use looks again.
            val view = (root ?: fragment?.view)?.findViewById<View>(id) as T
            found = view
            return view
        }

    /**
     * False until a lookup has found the view.
     */
    override fun isInitialized(): Boolean = found != null
}
