package com.oh.bro.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * A RecyclerView that never measures taller than a height limit; a limit of 0 or less means no
 * limit.
 */
public class MaxHeightRecyclerView extends RecyclerView {
    private int maxHeightPx;

    public MaxHeightRecyclerView(Context context) {
        super(context);
    }

    public MaxHeightRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MaxHeightRecyclerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public final int getMaxHeightPx() {
        return maxHeightPx;
    }

    /** A changed limit takes effect on the next layout pass. */
    public final void setMaxHeightPx(int maxHeightPx) {
        if (this.maxHeightPx != maxHeightPx) {
            this.maxHeightPx = maxHeightPx;
            requestLayout();
        }
    }

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        int limit = maxHeightPx;
        if (limit > 0) {
            int mode = View.MeasureSpec.getMode(heightSpec);
            int size = View.MeasureSpec.getSize(heightSpec);
            // An exact or at-most height above the limit is lowered to it; an unspecified height
            // becomes at most the limit.
            if (mode == View.MeasureSpec.UNSPECIFIED || size > limit) {
                heightSpec = View.MeasureSpec.makeMeasureSpec(limit,
                        mode == View.MeasureSpec.EXACTLY ? View.MeasureSpec.EXACTLY : View.MeasureSpec.AT_MOST);
            }
        }
        super.onMeasure(widthSpec, heightSpec);
    }
}
