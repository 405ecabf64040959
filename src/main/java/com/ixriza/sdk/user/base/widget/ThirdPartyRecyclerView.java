package com.ixriza.sdk.user.base.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.RecyclerView;

/**
 * The list of third-party platforms; laid out in a row it is no wider than a given number of items.
 */
public class ThirdPartyRecyclerView extends RecyclerView {

    private int maxShowCount;

    public ThirdPartyRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * @param maxShowCount the most items a row shows at once, 0 for no limit
     */
    public void setMaxShowCount(int maxShowCount) {
        this.maxShowCount = maxShowCount;
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        super.onMeasure(widthSpec, heightSpec);
        // Only a horizontally scrolling list with more children than the limit is narrowed.
        if (maxShowCount > 0 && getChildCount() > maxShowCount && getLayoutManager() != null
                && getLayoutManager().canScrollHorizontally()) {
            // Every item is taken as wide as the first: 3 items of 60 px with 10 px of padding
            // gives 190 px. min() never widens past the measured width.
            int width = getPaddingLeft() + getPaddingRight() + getChildAt(0).getMeasuredWidth() * maxShowCount;
            setMeasuredDimension(Math.min(width, getMeasuredWidth()), getMeasuredHeight());
        }
    }
}
