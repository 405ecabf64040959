/*
 * A single-line text field with a search hint. setImeActionSearch turns the keyboard's action key
 * into search and sends it to the given listener. getText returns the trimmed query.
 */
package com.ixriza.sdk.user.base.widget;

import android.content.Context;
import android.text.InputType;
import android.util.AttributeSet;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.ixriza.sdk.user.base.R;

/**
 * Search box: the keyboard's search key runs the search at once.
 */
public class SearchInputView extends BaseInputView {

    private final EditText editText;

    public SearchInputView(Context context, AttributeSet attrs) {
        super(context, attrs);
        editText = addEditText(InputType.TYPE_CLASS_TEXT, R.string.sdk_choose_country_search_placeholder_title);
    }

    @Override
    public EditText getEditText() {
        return editText;
    }

    public String getText() {
        return editText.getText().toString().trim();
    }

    public void setImeActionSearch(EditTextImeActionListener listener) {
        editText.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        editText.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId != EditorInfo.IME_ACTION_SEARCH) {
                // Other editor actions return false and are left to default handling.
                return false;
            }
            listener.onEditorAction();
            // Returning true marks the search action as handled.
            return true;
        });
    }
}
