/*
 * Builds a horizontal row in code: a line, a text, then a second line. The two lines share the
 * width the text leaves, equally, so the text stays in the middle. setShowDiverLine hides or shows
 * both lines together.
 */
package com.ixriza.sdk.user.base.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixriza.sdk.user.base.R;

/**
 * A label in a horizontal divider line: line, text, line; the lines can be hidden.
 */
public class CommonHorizontalDriverView extends LinearLayout {

    private final View leftLine;
    private final View rightLine;
    private final TextView tvText;

    public CommonHorizontalDriverView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        // About one dp in pixels, truncated. A density of 2.75 gives 2 px. A density below 1, such
        // as 0.75, truncates to 0, and the max lifts that to 1 so the lines are still drawn.
        int lineHeight = Math.max(1, (int) getResources().getDisplayMetrics().density);
        leftLine = line(context, lineHeight);
        tvText = new TextView(context);
        addView(tvText);
        rightLine = line(context, lineHeight);
    }

    private View line(Context context, int height) {
        View line = new View(context);
        line.setBackgroundResource(R.color.uc_screen_hint_text);
        // Width 0 with weight 1: each line takes half of the width left after the text.
        addView(line, new LayoutParams(0, height, 1));
        return line;
    }

    public void setText(String text) {
        tvText.setText(text);
    }

    public void setShowDiverLine(boolean show) {
        // INVISIBLE rather than GONE keeps the lines' space, so the text does not move when they
        // hide.
        leftLine.setVisibility(show ? VISIBLE : INVISIBLE);
        rightLine.setVisibility(show ? VISIBLE : INVISIBLE);
    }
}
