package com.ixriza.sdk.user.base.util

import java.lang.ref.WeakReference

/**
 * Holds a page's delayed tasks, so they can be removed when its view goes away.
 */
class RunnableTaskHelper {

    val runnables: MutableList<WeakReference<Runnable>> = mutableListOf()

    fun addRunnable(runnable: Runnable) {
        // Weak references: this list never keeps a task alive on its own.
        runnables.add(WeakReference(runnable))
    }
}
