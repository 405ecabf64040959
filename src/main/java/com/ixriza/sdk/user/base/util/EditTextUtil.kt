package com.ixriza.sdk.user.base.util

import android.os.Build
import android.widget.EditText

object EditTextUtil {

    /** Sets the field's autofill importance (a View.IMPORTANT_FOR_AUTOFILL_* value); nothing before Android 8. */
    @JvmStatic
    fun setAutoFill(editText: EditText?, importantForAutofill: Int) {
        // importantForAutofill exists from API 26 only.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // A null field is ignored.
            editText?.importantForAutofill = importantForAutofill
        }
    }
}
