package com.ixriza.sdk.component.util

import androidx.fragment.app.Fragment
import com.ixriza.sdk.user.base.util.finish

/**
 * One entry point for closing fragments, so every caller shares the same closing path.
 */
object FragmentUtil {

    /** Closes the fragment as the user-centre pages close; the removal is committed later, so it stays attached until then. */
    fun popBack(fragment: Fragment) = fragment.finish()
}
