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

    public CountryMobileAreaCodeInfo getCountry() {
        return country;
    }

    public void setCountry(CountryMobileAreaCodeInfo country) {
        this.country = country;
        tvAreaCode.setText(country == null || country.getAreaCode() == null ? "" : "+" + country.getAreaCode());
    }
}
