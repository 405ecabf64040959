package com.ixriza.sdk.user.base.util

import android.view.View
import androidx.fragment.app.Fragment

// FragmentUtil.kt's helpers called with the fragment as an argument, and the isLandscape property. The forms of one
// name sit in different files, as they compile to the same JVM signature.

val Fragment.isLandscape: Boolean
    get() = isLandscape()

/**
 * Forwards to the extension form, for Java callers and call sites without a fragment receiver.
 */
fun isNetworkConnected(fragment: Fragment): Boolean = fragment.isNetworkConnected()

fun closeInput(fragment: Fragment) = fragment.closeInput()

fun hide(fragment: Fragment) = fragment.hide()

fun restartInput(fragment: Fragment, view: View?) = fragment.restartInput(view)

fun showSaveAutofillDialog(fragment: Fragment) = fragment.showSaveAutofillDialog()

fun cancelSaveAutofillDialog(fragment: Fragment) = fragment.cancelSaveAutofillDialog()

fun postDelayed(fragment: Fragment, delayMillis: Long, actionCallback: () -> Unit, helper: RunnableTaskHelper? = null): Runnable =
    fragment.postDelayed(delayMillis, actionCallback, helper)

/**
 * The two-argument form passes a null helper, so no RunnableTaskHelper holds the task.
 */
fun Fragment.postDelayed(delayMillis: Long, actionCallback: () -> Unit): Runnable = postDelayed(delayMillis, actionCallback, null)
