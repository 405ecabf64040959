/*
 * A LinearLayout that builds a send button from an inflated layout holding a loading image and a
 * text label, with styling read from XML attributes in the constructor. start() disables the
 * button, may swap in a sending label and spins the image; stop() reverses it. The two are paired
 * through the isStart flag, so repeated calls to either one do nothing. EditTexts registered with
 * addRelatedEditText share one TextWatcher, which enables the button only while every live
 * registered field holds text.
 */
package com.ixriza.sdk.core.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixriza.sdk.core.R;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class SendButton extends LinearLayout {
    public static final String VIEW_TAG = "send_button_tag";
    private int mDrawablePadding;                   // 图片与内容之间距离

    private static final int LOADING_DURATION = 1000;
    /**
     * True only between a start() and the matching stop(); each method checks it first, so a
     * second start() or an unmatched stop() changes nothing.
     */
    private boolean isStart = false;
    private int textColor;
    private String text;
    private float textSize;
    private boolean isBold;

    private RotateAnimation rotateAnimation;    // 动画
    private ImageView imageView;                // 操作动画控件

    private TextView textView;                  // 文字展示控件
    private String sendingText = null;          // 发送时文字
    private String defaultText = null;          // 正常显示文字

    private boolean isCenterInParent = false;

    /**
     * Weak references let registered EditTexts be collected; cleared entries stay in the list and
     * the watcher skips them.
     */
    private final List<WeakReference<EditText>> editTextList = new ArrayList<>();
    private final TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            // The field being edited is checked directly, so emptying any registered field
            // disables the button at once.
            if (TextUtils.isEmpty(s.toString())) {
                setEnabled(false);
            } else {
                // Even when the edited field has text, one empty related field keeps the button
                // disabled. For example, with fields A and B registered and B empty, typing in A
                // still leaves it disabled.
                for (Reference<EditText> reference : editTextList) {
                    if (reference != null && reference.get() != null && TextUtils.isEmpty(reference.get().getText().toString())) {
                        setEnabled(false);
                        return;
                    }
                }
                setEnabled(true);
            }
        }
    };

    public SendButton(Context context) {
        this(context, null);
    }

    public SendButton(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SendButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        onCreate(attrs);
    }

    /**
     * 初始化
     */
    private void onCreate(AttributeSet attributeSet) {
        if (attributeSet != null) {
            // When attrs is null this block is skipped, so the fields keep their Java defaults and
            // onCreate applies text color 0, null text, size 0 and padding 0.
            TypedArray ta = null;
            try {
                ta = getContext().obtainStyledAttributes(attributeSet,
                        R.styleable.SendButtonStyle);
                textColor = ta.getColor(R.styleable.SendButtonStyle_buttonTextColor,
                        0xFFFF0000);
                text = ta.getString(R.styleable.SendButtonStyle_buttonText);

                // The size is read in pixels and setTextSize applies it in pixel units, so it is
                // not scaled again.
                textSize = ta.getDimensionPixelSize(R.styleable.SendButtonStyle_buttonTextSize, 0);
                isBold = ta.getBoolean(R.styleable.SendButtonStyle_buttonTextIsBold, false);
                isCenterInParent = ta.getBoolean(R.styleable.SendButtonStyle_buttonLoadingCenter, false);
                mDrawablePadding = ta.getDimensionPixelSize(R.styleable.SendButtonStyle_buttonDrawablePadding, 10);
            } finally {
                if (ta != null) {
                    ta.recycle();
                }
            }
        }
        setGravity(Gravity.CENTER);
        // Inflating with this as the root makes loading_iv and content_tv children of the button,
        // so the findViewById calls below must come after it.
        View.inflate(getContext(), R.layout.ixriza_animated_send_button, this);
        setTag(VIEW_TAG);
        imageView = findViewById(R.id.loading_iv);
        textView = findViewById(R.id.content_tv);

        // Turns from 0 to 359 degrees about the image's own center; with linear interpolation and
        // infinite repeats it spins at a steady rate of one turn per 1000 ms until cleared.
        rotateAnimation = new RotateAnimation(0, 359, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        rotateAnimation.setDuration(LOADING_DURATION);
        rotateAnimation.setRepeatCount(Animation.INFINITE);
        rotateAnimation.setFillAfter(false);
        rotateAnimation.setInterpolator(new LinearInterpolator());

        // These setters write to the views found above, so they must run after inflation.
        setTextColor(textColor);
        setText(text);
        setTextSize(textSize);
        setTextBold(isBold);
        setLoadingDrawablePadding(mDrawablePadding);
        setLoadDrawableCenter(isCenterInParent);
    }

    public void addRelatedEditText(EditText editText) {
        if (editText != null) {
            editTextList.add(new WeakReference<>(editText));
            // The watcher only reacts to later edits; the button's enabled state is not recomputed
            // when a field is registered.
            editText.addTextChangedListener(textWatcher);
        }
    }

    /**
     * 自定义按钮发送时，正常显示文字
     *
     * @param sending 按钮发送时，正常显示文字
     * @param normal  按钮发送后，正常显示文字
     */
    public void customText(String sending, String normal) {
        // A null value means the label is left as it is when start() or stop() runs.
        this.sendingText = sending;
        this.defaultText = normal;
    }

    public CharSequence getText() {
        return textView.getText();
    }

    /**
     * 设置显示加载动画和文字是否局中
     *
     * @param isCenter 动画和文字是否局中
     */
    public void setLoadDrawableCenter(boolean isCenter) {
        // Only stores the flag; start() reads it to decide whether the label is hidden while
        // loading.
        this.isCenterInParent = isCenter;
    }

    /**
     * 设置动画和文字间padding
     *
     * @param padding 动画和文字间padding
     */
    public void setLoadingDrawablePadding(int padding) {
        // The cast requires the image's layout params to be LinearLayout params; the padding is
        // set as a right margin, a gap on the image's right side.
        LayoutParams objLp = (LayoutParams) imageView.getLayoutParams();
        objLp.setMargins(0, 0, padding, 0);
        imageView.setLayoutParams(objLp);
    }

    /**
     * 设置加载时图片
     *
     * @param res 加载时图片资源
     */
    public void setLoadingImageResource(int res) {
        imageView.setImageResource(res);
    }

    /**
     * 设置文字
     *
     * @param text 文字
     */
    public void setText(CharSequence text) {
        textView.setText(text);
    }

    /**
     * 设置是否粗体
     *
     * @param isBold 是否粗体
     */
    public void setTextBold(boolean isBold) {
        this.isBold = isBold;
        textView.getPaint().setFakeBoldText(this.isBold);
    }

    /**
     * 设置文字颜色
     *
     * @param textColor 文字颜色
     */
    public void setTextColor(int textColor) {
        textView.setTextColor(textColor);
    }

    /**
     * 设置文字大小
     *
     * @param textSize 文字大小
     */
    public void setTextSize(float textSize) {
        // Always in pixels, which matches the pixel value read from attributes.
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
    }

    /**
     * 启动动画、禁用点击、显示加载中文字
     */
    public void start() {
        if (!isStart) {
            setEnabled(false);
            isStart = !isStart;
            // The label changes only if customText supplied a sending text; otherwise the current
            // text stays.
            if (sendingText != null) {
                textView.setText(sendingText);
            }
            imageView.setVisibility(VISIBLE);
            imageView.startAnimation(rotateAnimation);
            // When centered, the label is hidden so the spinner stands alone; otherwise the label
            // stays beside it.
            if (isCenterInParent) {
                textView.setVisibility(GONE);
            } else {
                textView.setVisibility(VISIBLE);
            }
        }
    }

    /**
     * 停止动画、启动点击、显示正常显示文字
     */
    public void stop() {
        if (isStart) {
            // Re-enables the button whatever the related fields hold; the watcher updates it again
            // only on their next edit.
            setEnabled(true);
            isStart = !isStart;
            if (defaultText != null) {
                textView.setText(defaultText);
            }
            textView.setVisibility(VISIBLE);
            // The animation is cleared before the image is hidden, so it does not keep running on
            // a gone view.
            imageView.clearAnimation();
            imageView.setVisibility(GONE);
        }
    }
}
