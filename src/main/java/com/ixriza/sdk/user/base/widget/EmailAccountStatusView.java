/*
 * Shows one row: a bound-account icon, then text naming the account. setAccountInfo chooses the
 * text in this order: nothing for a null account, then the email, then the mobile number with an
 * optional area-code prefix. setIconVisible can drop the icon and let the text take its place.
 */
package com.ixriza.sdk.user.base.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixriza.sdk.user.base.R;
import com.ixriza.sdk.user.base.model.AccountInfo;

/**
 * The passport an account is bound to: an icon, then its email, or its mobile when it has no email.
 */
public class EmailAccountStatusView extends LinearLayout {

    private final ImageView ivIcon;
    private final TextView tvAccount;

    public EmailAccountStatusView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        ivIcon = new ImageView(context);
        ivIcon.setImageResource(R.drawable.uc_account_bound);
        addView(ivIcon);
        tvAccount = new TextView(context);
        addView(tvAccount);
    }

    public void setAccountInfo(AccountInfo accountInfo) {
        if (accountInfo == null) {
            // A null account clears the text, so the previous account is not left on screen.
            tvAccount.setText("");
        } else if (!TextUtils.isEmpty(accountInfo.getEmail())) {
            tvAccount.setText(accountInfo.getEmail());
        } else {
            String areaCode = accountInfo.getAreaCode();
            // An area code of 44 with mobile 7700 shows "+44 7700". An empty area code shows the
            // bare mobile.
            tvAccount.setText(TextUtils.isEmpty(areaCode) ? accountInfo.getMobile() : "+" + areaCode + " " + accountInfo.getMobile());
        }
    }

    public void setIconVisible(boolean visible) {
        // GONE frees the icon's space, so the account text moves to the start of the row.
        ivIcon.setVisibility(visible ? VISIBLE : GONE);
    }
}
