/*
 * A password field plus an eye icon. The eye's selected state records whether the characters show.
 * Each tap flips that state through setDefaultVisible, which also switches the input type and
 * keeps the caret at the end. The view starts with the characters hidden.
 */
package com.ixriza.sdk.user.base.widget;

import android.content.Context;
import android.text.InputType;
import android.util.AttributeSet;
import android.widget.EditText;
import android.widget.ImageView;

import com.ixriza.sdk.user.base.R;

/**
 * Password input box with an eye that shows or hides the characters.
 */
public class EmailPasswordView extends BaseInputView {

    private final EditText editText;
    private final ImageView ivEye;

    public EmailPasswordView(Context context, AttributeSet attrs) {
        super(context, attrs);
        editText = addEditText(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD,
                R.string.sdk_password_inputbox);
        ivEye = new ImageView(context);
        ivEye.setImageResource(R.drawable.uc_password_eye);
        // Flips visibility using the eye's current selected state, so no separate flag is kept.
        ivEye.setOnClickListener(v -> setDefaultVisible(!ivEye.isSelected()));
        addView(ivEye);
        // Sets the eye and the input type to the same hidden state from the start.
        setDefaultVisible(false);
    }

    @Override
    public EditText getEditText() {
        return editText;
    }

    public String getPassword() {
        // Not trimmed: leading and trailing spaces stay part of the password.
        return editText.getText().toString();
    }

    public void setPassword(String password) {
        editText.setText(password);
        editText.setSelection(editText.getText().length());
    }

    /**
     * @param visible true shows the characters, false hides them
     */
    public void setDefaultVisible(boolean visible) {
        ivEye.setSelected(visible);
        editText.setInputType(InputType.TYPE_CLASS_TEXT | (visible
                ? InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD : InputType.TYPE_TEXT_VARIATION_PASSWORD));
        // Puts the caret back at the end after the input type changes, so typing continues after
        // the existing characters.
        editText.setSelection(editText.getText().length());
    }

    public void setTextHint(String hint) {
        editText.setHint(hint);
    }
}
