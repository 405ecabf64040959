package com.ixriza.sdk.user.base.widget;

import android.content.Context;
import android.text.InputType;
import android.util.AttributeSet;
import android.widget.EditText;
import android.widget.TextView;

import com.ixriza.sdk.user.base.R;
import com.ixriza.sdk.user.base.model.CountryMobileAreaCodeInfo;

/**
 * Mobile input box: the area code of the selected country, then the number.
 */
public class AreaMobileInputView extends BaseInputView {

    private final TextView tvAreaCode;
    private final EditText editText;
    private CountryMobileAreaCodeInfo country;
    private EmailInputView.EmailSelectedListener selectedListener;

    public AreaMobileInputView(Context context, AttributeSet attrs) {
        super(context, attrs);
        editText = addEditText(InputType.TYPE_CLASS_PHONE, R.string.sdk_uc_mobile_inputbox);
        tvAreaCode = new TextView(context);
        addView(tvAreaCode, 0);
    }

    @Override
    public EditText getEditText() {
        return editText;
    }

    public String getMobile() {
        return editText.getText().toString().trim();
    }

    public void setMobile(String mobile) {
        editText.setText(mobile);
        editText.setSelection(editText.getText().length());
    }

    /**
     * @return the selected country's area code, null without a country
     */
    public String getAreaCode() {
        return country == null ? null : country.getAreaCode();
    }

    /**
     * @param listener hears a cached mobile account picked in this box
     */
    public void setSelectedListener(EmailInputView.EmailSelectedListener listener) {
        selectedListener = listener;
    }

    public CountryMobileAreaCodeInfo getCountry() {
        return country;
    }

    public void setCountry(CountryMobileAreaCodeInfo country) {
        this.country = country;
        tvAreaCode.setText(country == null || country.getAreaCode() == null ? "" : "+" + country.getAreaCode());
    }
}
