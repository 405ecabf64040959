package com.ixriza.sdk.component.util

import android.content.ContentResolver
import android.net.Uri
import android.provider.MediaStore
import android.util.Log
import android.view.View
import com.ixriza.sdk.user.base.util.ThrottlerFastClicksHelper

/**
 * Two overloads rather than one with a defaulted second lambda, so a trailing lambda always binds
 * to the block.
 */
fun tryCatch(block: () -> Unit) {
    try {
        block()
    } catch (e: Throwable) {
        LogUtil.e(Log.getStackTraceString(e))
    }
}

fun tryCatch(block: () -> Unit, onError: (Throwable) -> Unit) {
    try {
        block()
    } catch (e: Throwable) {
        // This overload does not log; onError receives the throwable.
        onError(e)
    }
}

/**
 * Returns the block's result, or on a throw the error lambda's result (null without one).
 */
fun <T> tryCatchWithReturn(block: () -> T, error: ((Throwable) -> T?)? = null): T? {
    return try {
        block()
    } catch (e: Throwable) {
        LogUtil.e(Log.getStackTraceString(e))
        // A block that returns null and a throw without an error lambda both give null.
        error?.invoke(e)
    }
}

fun <T> tryCatchFinallyWithReturn(block: () -> T, finallyBlock: () -> Unit): T? {
    return try {
        block()
    } catch (e: Throwable) {
        LogUtil.e(Log.getStackTraceString(e))
        null
    } finally {
        finallyBlock()
    }
}

/** A click listener that drops a click following the last one on this view too closely. */
fun View.setDebouncedOnClickListener(action: () -> Unit) {
    setOnClickListener {
        // Keyed by this view's identity hash, so each view is throttled on its own.
        if (ThrottlerFastClicksHelper.isEffectiveClick(System.identityHashCode(this).toString())) action()
    }
}

/** The file path that the MediaStore gives for this uri, or the uri itself where it gives none. */
@Suppress("DEPRECATION")
fun Uri.toFilePath(resolver: ContentResolver): String =
    tryCatchWithReturn({
        // A failed query is logged; it, a missing cursor and an empty result all fall back to
        // toString().
        resolver.query(this, arrayOf(MediaStore.MediaColumns.DATA), null, null, null)?.use {
            if (it.moveToFirst()) it.getString(0) else null
        }
    }) ?: toString()
