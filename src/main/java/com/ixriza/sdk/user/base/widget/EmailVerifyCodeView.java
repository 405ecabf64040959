package com.ixriza.sdk.user.base.widget;

import android.content.Context;
import android.text.InputType;
import android.util.AttributeSet;
import android.widget.EditText;
import android.widget.TextView;

import com.ixriza.sdk.user.base.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Verification code input box with a send action that counts down before it can send again.
 */
public class EmailVerifyCodeView extends BaseInputView {

    /**
     * Default length of a countdown in seconds. setCountDownSec changes it for the next start.
     */
    private int countDownSec = 60;

    private final EditText editText;
    private final TextView tvSend;
    private int remainingSec;
    private boolean sendEnabled = true;
    private CharSequence sendText;
    private final Runnable countDown = new Runnable() {
        @Override
        public void run() {
            // Each tick counts down first. At zero it restores the send text and the state last
            // given to setEnable.
            remainingSec--;
            if (remainingSec > 0) {
                tvSend.setText(remainingSec + "s");
                // Reposts itself on this view, once a second, until the count reaches zero.
                postDelayed(this, 1000);
            } else {
                tvSend.setText(sendText);
                tvSend.setEnabled(sendEnabled);
            }
        }
    };

    public EmailVerifyCodeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        editText = addEditText(InputType.TYPE_CLASS_NUMBER, R.string.sdk_uc_emailCode_inputbox);
        tvSend = new TextView(context);
        sendText = context.getString(R.string.sdk_send_button);
        tvSend.setText(sendText);
        addView(tvSend);
    }

    @Override
    public EditText getEditText() {
        return editText;
    }

    public String getVerifyCode() {
        return editText.getText().toString().trim();
    }

    public void setCountDownSec(int sec) {
        countDownSec = sec;
    }

    public CharSequence getSendText() {
        return sendText;
    }

    /**
     * The send action's text, shown again when a countdown ends.
     */
    public void setSendText(CharSequence text) {
        sendText = text;
        // During a countdown the new text is only stored, and it is shown when the countdown ends.
        if (remainingSec <= 0) {
            tvSend.setText(text);
        }
    }

    public void setSendVerifyAction(Function0<Unit> action) {
        tvSend.setOnClickListener(v -> action.invoke());
    }

    /**
     * Starts the countdown; the send action is off until it ends.
     */
    public void start() {
        // Drops any pending tick, so a restart never leaves two countdowns ticking together.
        removeCallbacks(countDown);
        // One extra because run() decrements before showing: 60 gives 61, so "60s" shows first. A
        // value of 0 ends at once.
        remainingSec = countDownSec + 1;
        tvSend.setEnabled(false);
        countDown.run();
    }

    /**
     * Turns the send action on or off; while a countdown runs it stays off.
     */
    public void setEnable(boolean enable) {
        sendEnabled = enable;
        // remainingSec above zero means a countdown is running.
        tvSend.setEnabled(enable && remainingSec <= 0);
    }

    @Override
    protected void onDetachedFromWindow() {
        // Stops the ticks, so the runnable no longer reposts after the view leaves the window.
        removeCallbacks(countDown);
        super.onDetachedFromWindow();
    }
}
