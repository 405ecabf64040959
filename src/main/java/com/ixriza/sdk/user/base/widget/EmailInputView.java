/*
 * An email field built with BaseInputView's addEditText, plus an expand arrow that stays hidden
 * until toggleExpand(true) finds a cached user whose name is a valid email. A tap on the arrow
 * rebuilds that list from UserLoginCacheManager and shows the names in a ListPopupWindow anchored
 * to this view. Picking a row first passes the whole UserListInfo to the EmailSelectedListener,
 * then writes its name into the field. showPopupListMaxCount limits the popup's height, counted in
 * rows as tall as this view.
 */
package com.ixriza.sdk.user.base.widget;

import android.content.Context;
import android.text.InputType;
import android.util.AttributeSet;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListPopupWindow;

import com.ixriza.sdk.component.util.StringUtil;
import com.ixriza.sdk.user.base.R;
import com.ixriza.sdk.user.base.UserLoginCacheManager;
import com.ixriza.sdk.user.base.model.UserListInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * Email input box; when expandable, its arrow lists the cached email accounts to pick from.
 */
public class EmailInputView extends BaseInputView {

    private final EditText editText;
    private final ImageView ivExpand;
    private EmailSelectedListener emailSelectedListener;
    /** At most this many rows of the list show at once (0: all), the rest scroll. */
    protected float showPopupListMaxCount;

    public EmailInputView(Context context, AttributeSet attrs) {
        super(context, attrs);
        editText = addEditText(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS,
                R.string.sdk_uc_email_inputbox);
        ivExpand = new ImageView(context);
        ivExpand.setImageResource(R.drawable.uc_input_expand);
        ivExpand.setVisibility(GONE);
        // The list is read again at tap time, so cache changes made after toggleExpand still show.
        ivExpand.setOnClickListener(v -> showCachedEmails());
        addView(ivExpand);
    }

    @Override
    public EditText getEditText() {
        return editText;
    }

    public String getEmail() {
        // Trimmed for callers; the text in the field keeps any spaces.
        return editText.getText().toString().trim();
    }

    public void setEmail(String email) {
        editText.setText(email);
        // Puts the caret after the new text, so typing continues at the end.
        editText.setSelection(editText.getText().length());
    }

    public void setCanEditable(boolean canEditable) {
        editText.setEnabled(canEditable);
    }

    public void toggleExpand(boolean expand) {
        // Shown only when asked for and at least one cached email user exists, so the arrow never
        // opens an empty list.
        ivExpand.setVisibility(expand && !cachedEmailUsers().isEmpty() ? VISIBLE : GONE);
    }

    public void setEmailSelectedListener(EmailSelectedListener listener) {
        emailSelectedListener = listener;
    }

    private List<UserListInfo> cachedEmailUsers() {
        List<UserListInfo> emailUsers = new ArrayList<>();
        List<UserListInfo> users = UserLoginCacheManager.getUserList();
        if (users != null) {
            for (UserListInfo user : users) {
                // Drops null entries and names that fail the email check.
                if (user != null && StringUtil.isEmailValid(user.getName())) {
                    emailUsers.add(user);
                }
            }
        }
        // Never null: a missing cache gives an empty list.
        return emailUsers;
    }

    private void showCachedEmails() {
        List<UserListInfo> users = cachedEmailUsers();
        List<String> names = new ArrayList<>();
        for (UserListInfo user : users) {
            names.add(user.getName());
        }
        ListPopupWindow popup = new ListPopupWindow(getContext());
        popup.setAnchorView(this);
        // The height is capped only when there are more names than the cap, and each row counts as
        // one view height. A cap of 3.5 on a 120 px view with 5 names gives 420 px.
        if (showPopupListMaxCount > 0 && names.size() > showPopupListMaxCount) {
            popup.setHeight((int) (showPopupListMaxCount * getHeight()));
        }
        popup.setAdapter(new ArrayAdapter<>(getContext(), android.R.layout.simple_list_item_1, names));
        popup.setOnItemClickListener((parent, view, position, id) -> {
            popup.dismiss();
            // users and names are built in the same order, so the tapped position picks the
            // matching user.
            UserListInfo user = users.get(position);
            if (emailSelectedListener != null) {
                emailSelectedListener.onEmailSelected(user);
            }
            // The listener runs before the field shows the chosen name.
            setEmail(user.getName());
        });
        popup.show();
    }

    public interface EmailSelectedListener {
        void onEmailSelected(UserListInfo userListInfo);
    }
}
