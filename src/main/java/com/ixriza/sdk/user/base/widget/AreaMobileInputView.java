package com.ixriza.sdk.user.base.widget;

import android.content.Context;
import android.text.InputType;
import android.util.AttributeSet;
import android.view.Gravity;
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
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        setBackgroundResource(R.drawable.uc_input_box_bg);
        tvAreaCode = new TextView(context);
        addView(tvAreaCode);
        editText = new EditText(context);
        editText.setBackground(null);
        editText.setSingleLine();
        editText.setInputType(InputType.TYPE_CLASS_PHONE);
        editText.setHint(R.string.sdk_uc_mobile_inputbox);
        addView(editText, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        bindEditText(editText);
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
