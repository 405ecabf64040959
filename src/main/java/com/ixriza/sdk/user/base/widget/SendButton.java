package com.ixriza.sdk.user.base.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The user-centre name of the core send button; layouts inflate it by this name.
 */
public class SendButton extends com.ixriza.sdk.core.widget.SendButton {

    /**
     * Adds nothing; it only gives the core button this package's name.
     */
    public SendButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
