package com.ixriza.sdk.user.base.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import com.ixriza.sdk.component.util.ToastUtil;
import com.ixriza.sdk.user.base.R;
import com.ixriza.sdk.user.viewmodels.PrivacyAgreementViewModel;

/**
 * A check box to accept the privacy policy and terms; its state is kept in the PrivacyAgreementViewModel given.
 */
public class PrivacyAgreementAcceptView extends LinearLayout {

    private final CheckBox cbAccept;
    private PrivacyAgreementViewModel viewModel;

    public PrivacyAgreementAcceptView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        cbAccept = new CheckBox(context);
        cbAccept.setText(R.string.sdk_policy_terms_tooltip);
        cbAccept.setTextColor(getResources().getColor(R.color.uc_screen_text));
        cbAccept.setOnCheckedChangeListener((buttonView, isChecked) -> {
            // Checks made before a view model is given change only the box.
            if (viewModel != null) {
                viewModel.setAccepted(isChecked);
            }
        });
        addView(cbAccept);
    }

    /**
     * viewModel must not be null, since its state is read at once.
     */
    public void setViewModel(PrivacyAgreementViewModel viewModel) {
        this.viewModel = viewModel;
        // If this changes the box, the change listener writes the same value back to the view
        // model.
        cbAccept.setChecked(viewModel.isAccepted());
    }

    /**
     * @return whether the terms are accepted (or not shown); if not, the user is asked to accept them first
     */
    public boolean isAcceptPrivacyTerms() {
        // A hidden or gone view counts as accepted, so a screen without the terms never blocks
        // here.
        if (getVisibility() != VISIBLE || cbAccept.isChecked()) {
            return true;
        }
        // Shows the reminder and returns false, so the caller can stop the action.
        ToastUtil.showToastShort(getContext(), R.string.sdk_policy_terms_alert_tooltip);
        return false;
    }
}
