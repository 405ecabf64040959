package com.ixriza.sdk.user.base.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;
import android.widget.LinearLayout;

/**
 * An input box around one EditText; its frame shows whether the box is being edited.
 */
public abstract class BaseInputView extends LinearLayout {

    public BaseInputView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public abstract EditText getEditText();

    /**
     * @param focused true draws the frame of a box being edited (the selected state of its background)
     */
    public void changeBoxFrameResource(boolean focused) {
        setSelected(focused);
    }
}
