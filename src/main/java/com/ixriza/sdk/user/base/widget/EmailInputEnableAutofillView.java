package com.ixriza.sdk.user.base.widget;

import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;

/**
 * Email input box that the system's autofill can fill in with a saved email.
 */
public class EmailInputEnableAutofillView extends EmailInputView {

    public EmailInputEnableAutofillView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The autofill calls exist only from API 26. On older devices this is a plain email box.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            getEditText().setImportantForAutofill(View.IMPORTANT_FOR_AUTOFILL_YES);
            getEditText().setAutofillHints(View.AUTOFILL_HINT_EMAIL_ADDRESS);
        }
    }

    /**
     * Clears the rule-error mark left by the previous page.
     */
    public void reSet() {
        setActivated(false);
    }

    /**
     * The count is in rows, not pixels. EmailInputView multiplies it by the box's height.
     */
    public void setShowPopupListMaxCount(float maxCount) {
        showPopupListMaxCount = maxCount;
    }
}
