package com.ixriza.sdk.user.base.util

import android.app.Activity
import android.os.Build
import android.view.View
import android.view.ViewGroup

// The activity's own content view (the game's view): SDK pages are added above it in android.R.id.content.
private val Activity.ownContentView: View?
    get() = findViewById<ViewGroup>(android.R.id.content)?.getChildAt(0)

/** The autofill importance of the activity's own content view; null before Android 8. */
fun Activity.getDefaultImportantForAutofill(): Int? =
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) ownContentView?.importantForAutofill else null

/** Sets the autofill importance of the activity's own content view, so autofill serves only the SDK's inputs. */
fun Activity.setImportantForAutofillNo(mode: Int?) {
    // A null mode, as read before Android 8, leaves the view unchanged, so saving with
    // getDefaultImportantForAutofill and restoring later does nothing on old devices.
    if (mode != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) ownContentView?.importantForAutofill = mode
}
