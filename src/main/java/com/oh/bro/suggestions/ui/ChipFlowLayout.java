/*
 * Measures and places children in wrapped rows: onMeasure adds up row heights and tracks the
 * widest row to size the view, and onLayout applies the same wrap rule to the measured sizes to
 * split the children into rows and place each row. Both passes must keep the same break test, or
 * the laid-out rows would not match the measured height. GONE children take no space in either
 * pass. The linesFromBottom flag is read only in onLayout, so it changes the vertical direction of
 * placement but not the measured size.
 */
package com.oh.bro.suggestions.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

/**
 * Lays its children (suggestion chips) out in rows, left to right (right to left in RTL), starting
 * a new row when the next child does not fit. Child margins are kept. With linesFromBottom the
 * first row sits at the bottom and later rows stack above it, so the first chips stay next to an
 * address bar at the bottom of the screen.
 */
public class ChipFlowLayout extends ViewGroup {
    private boolean linesFromBottom;

    public ChipFlowLayout(Context context) {
        super(context);
    }

    public ChipFlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ChipFlowLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public final void setLinesFromBottom(boolean fromBottom) {
        if (linesFromBottom != fromBottom) {
            linesFromBottom = fromBottom;
            requestLayout();
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        // With no width limit the break test can never pass, so every child goes on one row.
        int maxWidth = widthMode == MeasureSpec.UNSPECIFIED ? Integer.MAX_VALUE
                : MeasureSpec.getSize(widthMeasureSpec) - getPaddingLeft() - getPaddingRight();
        int lineWidth = 0;
        int lineHeight = 0;
        int usedWidth = 0;
        int height = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            measureChildWithMargins(child, widthMeasureSpec, 0, heightMeasureSpec, 0);
            MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
            int w = child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
            int h = child.getMeasuredHeight() + lp.topMargin + lp.bottomMargin;
            // A row breaks only when it already holds a child, so a child wider than maxWidth
            // still gets a row of its own. Example: with maxWidth 300 and widths 120, 120 and 120,
            // the rows are 240 and 120 wide, and the height is the sum of each row's tallest
            // child.
            if (lineWidth > 0 && lineWidth + w > maxWidth) {
                height += lineHeight;
                lineWidth = 0;
                lineHeight = 0;
            }
            lineWidth += w;
            lineHeight = Math.max(lineHeight, h);
            usedWidth = Math.max(usedWidth, lineWidth);
        }
        // Adds the last row, which the loop never closes; with no visible children lineHeight is 0
        // and only padding remains.
        height += lineHeight;
        int width = resolveSize(usedWidth + getPaddingLeft() + getPaddingRight(), widthMeasureSpec);
        setMeasuredDimension(width, resolveSize(height + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // Uses the final bounds, not the measure spec, so rows can differ from onMeasure if the
        // parent assigns another width than the one measured.
        int maxWidth = r - l - getPaddingLeft() - getPaddingRight();
        boolean rtl = getLayoutDirection() == LAYOUT_DIRECTION_RTL;
        int count = getChildCount();
        int start = 0;
        // From the bottom, y is the bottom edge of the next row and moves up by each row's height;
        // otherwise it is the top edge and moves down.
        int y = linesFromBottom ? b - t - getPaddingBottom() : getPaddingTop();
        while (start < count) {
            // Find the children of this row and its height.
            int end = start;
            int lineWidth = 0;
            int lineHeight = 0;
            while (end < count) {
                View child = getChildAt(end);
                if (child.getVisibility() != GONE) {
                    MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
                    int w = child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
                    if (lineWidth > 0 && lineWidth + w > maxWidth) {
                        break;
                    }
                    lineWidth += w;
                    lineHeight = Math.max(lineHeight, child.getMeasuredHeight() + lp.topMargin + lp.bottomMargin);
                }
                // end also advances past GONE children, so they join the row before them and are
                // skipped when placing.
                end++;
            }
            int top = linesFromBottom ? y - lineHeight : y;
            // In RTL, x is the right edge of the next chip and decreases, and each chip's right
            // margin is the one next to x.
            int x = rtl ? r - l - getPaddingRight() : getPaddingLeft();
            for (int i = start; i < end; i++) {
                View child = getChildAt(i);
                if (child.getVisibility() == GONE) {
                    continue;
                }
                MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
                int cw = child.getMeasuredWidth();
                int ch = child.getMeasuredHeight();
                int left = rtl ? x - lp.rightMargin - cw : x + lp.leftMargin;
                // Children keep their measured size and align to the row's top, so a shorter chip
                // leaves space below it within a taller row.
                child.layout(left, top + lp.topMargin, left + cw, top + lp.topMargin + ch);
                x = rtl ? x - cw - lp.leftMargin - lp.rightMargin : x + cw + lp.leftMargin + lp.rightMargin;
            }
            y = linesFromBottom ? y - lineHeight : y + lineHeight;
            start = end;
        }
    }

    /**
     * Every child must have MarginLayoutParams, because measure and layout both cast to that type
     * without checking.
     */
    @Override
    protected boolean checkLayoutParams(LayoutParams p) {
        return p instanceof MarginLayoutParams;
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        return new MarginLayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new MarginLayoutParams(getContext(), attrs);
    }

    @Override
    protected LayoutParams generateLayoutParams(LayoutParams p) {
        return p instanceof MarginLayoutParams ? new MarginLayoutParams((MarginLayoutParams) p) : new MarginLayoutParams(p);
    }
}
