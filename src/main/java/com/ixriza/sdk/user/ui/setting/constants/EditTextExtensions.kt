package com.ixriza.sdk.user.ui.setting.constants

import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText

/** Calls [onChanged] after each change of the field's text, beside the watchers it already has. */
fun EditText.appendTextWatcher(onChanged: () -> Unit) {
    addTextChangedListener(object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

        // Only afterTextChanged reports, once per edit, when the field already holds the new text.
        override fun afterTextChanged(s: Editable?) = onChanged()
    })
}
