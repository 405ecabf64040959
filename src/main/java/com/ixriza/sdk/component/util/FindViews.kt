package com.ixriza.sdk.component.util

import android.view.View
import androidx.annotation.IdRes
import androidx.fragment.app.Fragment

/** A view of this fragment looked up by id on first use (see FindViewLazy). */
fun <T : View?> Fragment.findViewLazy(@IdRes id: Int): FindViewLazy<T> = FindViewLazy(this, id)
