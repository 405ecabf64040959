package com.ixriza.sdk.user.base.widget;

import android.content.Context;
import android.graphics.Rect;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.ixriza.sdk.core.widget.SendButton;
import com.ixriza.sdk.user.base.R;
import com.ixriza.sdk.user.base.UserLoginCacheManager;
import com.ixriza.sdk.user.base.model.UserListInfo;

import java.util.List;

/**
 * An input box around one EditText; its frame shows whether the box is being edited.
 */
public abstract class BaseInputView extends LinearLayout {

    /**
     * The visible frame shrinks only once the keyboard is shown, so the scroll waits before
     * measuring it.
     */
    private static final long AUTO_SCROLL_DELAY = 300;

    private EditTextFocusChangeListener editTextFocusChangeListener;
    private EditTextAfterTextChanged editTextAfterTextChanged;
    private EditText nextFocusEditText;
    private View autoScrollView;
    private View autoScrollBottomView;

    public BaseInputView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public abstract EditText getEditText();

    /**
     * @param focused true draws the frame of a box being edited (the selected state of its background)
     */
    public void changeBoxFrameResource(boolean focused) {
        // The frame is drawn by the background from the selected state.
        setSelected(focused);
    }

    /**
     * Lays the box out as a framed row and adds its EditText, which takes the row's free width and is bound.
     */
    protected EditText addEditText(int inputType, int hintRes) {
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        setBackgroundResource(R.drawable.uc_input_box_bg);
        EditText editText = new EditText(getContext());
        // The box's own background draws the frame, so the field's background is removed.
        editText.setBackground(null);
        editText.setSingleLine();
        editText.setInputType(inputType);
        editText.setHint(hintRes);
        // Width 0 with weight 1: the field takes whatever width the other views leave.
        addView(editText, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        bindEditText(editText);
        return editText;
    }

    /**
     * Called by a subclass once its EditText exists: the box follows the field's focus and text.
     */
    protected void bindEditText(EditText editText) {
        // Replaces any focus listener set on the field directly; setEditTextFocusChangeListener is
        // the way to hear focus changes.
        editText.setOnFocusChangeListener((v, hasFocus) -> {
            changeBoxFrameResource(hasFocus);
            if (hasFocus) {
                // scrollIntoView checks focus again, since it may have moved during the delay.
                postDelayed(this::scrollIntoView, AUTO_SCROLL_DELAY);
            }
            if (editTextFocusChangeListener != null) {
                editTextFocusChangeListener.onFocusChange(v, hasFocus);
            }
        });
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Any edit clears the rule error that setTextRuleError set.
                setActivated(false);
                if (editTextAfterTextChanged != null) {
                    // Passes the whole text after each change, not only the changed part.
                    editTextAfterTextChanged.onAfterTextChanged(s.toString());
                }
            }
        });
    }

    public void setEditTextFocusChangeListener(EditTextFocusChangeListener listener) {
        editTextFocusChangeListener = listener;
    }

    public EditTextFocusChangeListener getEditTextFocusChangeListener() {
        return editTextFocusChangeListener;
    }

    public void setEditTextAfterTextChanged(EditTextAfterTextChanged listener) {
        editTextAfterTextChanged = listener;
    }

    public void setEditTextKeyListener(View.OnKeyListener listener) {
        getEditText().setOnKeyListener(listener);
    }

    public void setEditTextRequestFocus() {
        getEditText().requestFocus();
    }

    public void setNextFocusEditText(EditText editText) {
        nextFocusEditText = editText;
    }

    public EditText getNextFocusEditText() {
        return nextFocusEditText;
    }

    public void setImeActionNext() {
        getEditText().setImeOptions(EditorInfo.IME_ACTION_NEXT);
        // This replaces any other editor-action listener, including the one from
        // setImeActionDoneAndRelatedButton; the last call wins.
        getEditText().setOnEditorActionListener((v, actionId, event) -> {
            // Returning false leaves Next to the system when no next field is set.
            if (actionId != EditorInfo.IME_ACTION_NEXT || nextFocusEditText == null) {
                return false;
            }
            nextFocusEditText.requestFocus();
            return true;
        });
    }

    /**
     * Done on the keyboard presses the button, when it is enabled.
     */
    public void setImeActionDoneAndRelatedButton(SendButton button) {
        getEditText().setImeOptions(EditorInfo.IME_ACTION_DONE);
        getEditText().setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_DONE && button != null && button.isEnabled()) {
                button.performClick();
            }
            // Always false, so the system still runs its own Done handling, such as closing the
            // keyboard.
            return false;
        });
    }

    /**
     * Marks the box as breaking an input rule (the activated state of its background) until its text changes.
     */
    public void setTextRuleError() {
        setActivated(true);
    }

    /**
     * @return the cached account with this user id, null when there is none
     */
    public UserListInfo findUserInfoById(String userId) {
        List<UserListInfo> users = UserLoginCacheManager.getUserList();
        // No cache or an empty id gives null without scanning.
        if (users == null || TextUtils.isEmpty(userId)) {
            return null;
        }
        for (UserListInfo user : users) {
            // Null entries are skipped, and the first match wins.
            if (user != null && TextUtils.equals(userId, user.getUserid())) {
                return user;
            }
        }
        return null;
    }

    public void setAutoScrollConfig(View scrollView) {
        setAutoScrollConfig(scrollView, null);
    }

    /**
     * When the field gets the focus, scrollView scrolls until bottomView (or this box) is above the keyboard.
     */
    public void setAutoScrollConfig(View scrollView, View bottomView) {
        autoScrollView = scrollView;
        autoScrollBottomView = bottomView;
    }

    private void scrollIntoView() {
        // Without a scroll view nothing scrolls; focus lost during the delay cancels the scroll.
        if (autoScrollView == null || !getEditText().isFocused()) {
            return;
        }
        // An unset or invisible bottom view falls back to this box.
        View bottom = autoScrollBottomView != null && autoScrollBottomView.getVisibility() == VISIBLE ? autoScrollBottomView : this;
        Rect visible = new Rect();
        getWindowVisibleDisplayFrame(visible);
        int[] location = new int[2];
        bottom.getLocationOnScreen(location);
        // Example: a bottom edge at 1500 px with the visible frame ending at 1200 scrolls by 300.
        // A box already in view (dy ≤ 0) scrolls nothing.
        int dy = location[1] + bottom.getHeight() - visible.bottom;
        if (dy > 0) {
            autoScrollView.scrollBy(0, dy);
        }
    }

    public interface EditTextFocusChangeListener {
        void onFocusChange(View view, boolean hasFocus);
    }

    public interface EditTextAfterTextChanged {
        void onAfterTextChanged(String text);
    }

    public interface EditTextImeActionListener {
        void onEditorAction();
    }
}
