package com.ixriza.sdk.user.base.util

import android.app.Activity
import androidx.annotation.StringRes
import androidx.fragment.app.Fragment
import com.ixriza.sdk.component.util.ScreenUtil
import com.ixriza.sdk.core.IxriZaCore

/**
 * A detached fragment has no context, so it counts as portrait.
 */
fun Fragment.isLandscape(): Boolean = context?.let { ScreenUtil.isLandscape(it) } ?: false

/** The string in the fragment's current language; the application's when the fragment is detached. */
fun Fragment.getStringById(@StringRes id: Int): String = (context ?: IxriZaCore.getApplicationContext()).getString(id)

fun Activity.getScreenWidth(): Int = ScreenUtil.getScreenWidth(this)

fun Activity.getScreenHeight(): Int = ScreenUtil.getScreenHeight(this)

/**
 * Property form of isNetworkConnected(), for call sites that read it as a value.
 */
val Fragment.isNetworkConnected: Boolean
    get() = isNetworkConnected()
