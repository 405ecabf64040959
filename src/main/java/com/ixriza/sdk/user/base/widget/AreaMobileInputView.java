package com.ixriza.sdk.user.base.widget;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.text.InputType;
import android.util.AttributeSet;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixriza.sdk.user.base.R;
import com.ixriza.sdk.user.base.model.CountryMobileAreaCodeInfo;

import java.io.InputStream;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Mobile input box: the area code of the selected country, then the number.
 */
public class AreaMobileInputView extends BaseInputView {

    private final TextView tvAreaCode;
    private final ImageView ivAreaIcon;
    private final EditText editText;
    private CountryMobileAreaCodeInfo country;
    private String areaCode;

    public AreaMobileInputView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // addEditText adds the field first; both views below go in at index 0, so the row ends up
        // as icon, area code, field.
        editText = addEditText(InputType.TYPE_CLASS_PHONE, R.string.sdk_uc_mobile_inputbox);
        tvAreaCode = new TextView(context);
        addView(tvAreaCode, 0);
        ivAreaIcon = new ImageView(context);
        addView(ivAreaIcon, 0);
    }

    @Override
    public EditText getEditText() {
        return editText;
    }

    public String getMobile() {
        // Trimmed, so leading or trailing spaces never reach a caller.
        return editText.getText().toString().trim();
    }

    public CountryMobileAreaCodeInfo getCountry() {
        return country;
    }

    public void setCountry(CountryMobileAreaCodeInfo country) {
        this.country = country;
        // A null country clears the area code too.
        setAreaCode(country == null ? null : country.getAreaCode());
    }

    public void setMobile(String mobile) {
        editText.setText(mobile);
    }

    public String getAreaCode() {
        return areaCode;
    }

    public void setAreaCode(String areaCode) {
        this.areaCode = areaCode;
        // Shown with a plus, e.g. 44 as +44; null or empty shows nothing.
        tvAreaCode.setText(areaCode == null || areaCode.isEmpty() ? "" : "+" + areaCode);
    }

    /**
     * Shows the country's flag, an image in the assets; nothing when there is none.
     */
    public void setAreaIcon(String assetPath) {
        // The old flag is cleared first, so a missing asset leaves the icon empty instead of
        // showing the previous country's flag.
        ivAreaIcon.setImageDrawable(null);
        if (assetPath == null || assetPath.isEmpty()) {
            return;
        }
        // try-with-resources closes the asset stream whether or not decoding succeeds.
        try (InputStream in = getContext().getAssets().open(assetPath)) {
            ivAreaIcon.setImageBitmap(BitmapFactory.decodeStream(in));
        } catch (Exception ignored) {
            // no such flag
        }
    }

    public boolean getCanEditable() {
        return editText.isEnabled();
    }

    public void setCanEditable(boolean canEditable) {
        editText.setEnabled(canEditable);
        // A disabled area code ignores taps, so the country cannot change while the box is locked.
        tvAreaCode.setEnabled(canEditable);
    }

    /**
     * The box keeps no list of numbers used before, so there is nothing to expand.
     */
    public void toggleExpand(boolean expand) {
    }

    /**
     * Nothing is ever picked in this box, as it lists no numbers used before (see toggleExpand).
     */
    public void setSelectedListener(EmailInputView.EmailSelectedListener listener) {
    }

    /**
     * A tap on the area code opens the country choice.
     */
    public void setCountryClickListener(Function0<Unit> listener) {
        // Replaces any earlier listener and makes the area code clickable.
        tvAreaCode.setOnClickListener(v -> listener.invoke());
    }

    public void setTextRuleError(boolean error) {
        // The base class clears this again on the next text change.
        setActivated(error);
    }
}
