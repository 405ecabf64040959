package com.ixriza.sdk.user.base.util

import android.app.Activity
import android.os.Bundle
import androidx.annotation.IdRes
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentTransaction
import com.ixriza.sdk.component.util.LogUtil
import com.ixriza.sdk.user.base.StringFog

/**
 * Opens pages by route. A page opens over the activity in android.R.id.content, tagged and back-stacked by its
 * route; a child page replaces the content of the container its parent gives. A route that names no page opens
 * nothing.
 */
object RouteUtil {

    // The country picker compares its own tag with the landscape route, and its callers open it by this pair. The
    // security password is reset by email or by mobile.
    private val routes = mapOf(
        StringFog.decrypt("Ag8MHBAxB0gBFAEMFRo8HwIKK08bPhYIAAoP") to "com.ixriza.sdk.user.ui.ResetSecurityPwdByEmailFragment",
        StringFog.decrypt("Ag8MHBAxB0gBFAEMFRo8HwIKK08bPh4KAwoPCg==") to "com.ixriza.sdk.user.ui.ResetSecurityPwdByMobileFragment",
        StringFog.decrypt("AgwWAQEcDXIDExYEPgAMCxAxBEQBChYXPgcKDhkBE3IDDxoI") to "com.ixriza.sdk.user.ui.CountryMobileAreaCodePickerFragment",
        StringFog.decrypt("AgwWAQEcDXIDExYEPgAMCxAxBEQBChYX") to "com.ixriza.sdk.user.ui.CountryMobileAreaCodePickerFragment"
    )

    fun open(activity: Activity?, route: String, args: Bundle? = null, addToBackStack: Boolean = true) {
        // An activity that is not a FragmentActivity opens nothing and gives the caller no signal.
        val fragmentActivity = activity as? FragmentActivity ?: return
        // create returns null for an unknown route or a class that fails to instantiate, and then
        // nothing is shown.
        show(fragmentActivity, create(fragmentActivity, route, args) ?: return, route, addToBackStack)
    }

    /** Adds the page over the activity in android.R.id.content. */
    @JvmStatic
    fun show(activity: FragmentActivity, fragment: Fragment, route: String?, addToBackStack: Boolean) {
        val transaction = activity.supportFragmentManager.beginTransaction()
        // Only a portrait top-level page gets the open transition, which FragmentAnimationUtil
        // turns into a slide.
        if (FragmentAnimationUtil.isAddTransitAnimation(activity, route, fragment)) {
            transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN)
        }
        // Uses add, not replace: the activity's own content stays beneath the page, and the route
        // becomes the tag findFragmentByTag looks up.
        transaction.add(android.R.id.content, fragment, route)
        // The back-stack entry is named by the route, so popping by that name closes this page.
        if (addToBackStack) transaction.addToBackStack(route)
        // commit, not commitNow: the page appears after the current main-thread work. Committing
        // after the activity has saved its state throws.
        transaction.commit()
    }

    fun replaceSubFragment(parent: Fragment, route: String, @IdRes containerId: Int, args: Bundle?): Fragment? {
        val fragment = create(parent.requireActivity(), route, args) ?: return null
        // Child pages are never back-stacked, so Back does not undo a replace.
        parent.childFragmentManager.beginTransaction().replace(containerId, fragment, route).commit()
        return fragment
    }

    fun findOrCreateSubFragmentByTag(parent: Fragment, tag: String): Fragment? =
        parent.childFragmentManager.findFragmentByTag(tag) ?: create(parent.requireActivity(), tag, null)

    private fun create(activity: FragmentActivity, route: String, args: Bundle?): Fragment? {
        val className = routes[route]
        if (className == null) {
            LogUtil.e("no page for route $route")
            return null
        }
        return try {
            // Built through the fragment factory, which a restore also uses; args may be null.
            activity.supportFragmentManager.fragmentFactory.instantiate(activity.classLoader, className).apply { arguments = args }
        } catch (e: Exception) {
            LogUtil.e("page $className cannot be created: $e")
            null
        }
    }
}
