/*
 * Lays out its visible children in one row when the first two fit side by side, and stacks them
 * vertically otherwise. onMeasure measures every visible child, sets the stacked flag from the
 * first two widths and sizes the view. onLayout reads that flag, so it depends on a measure pass
 * having run first. A child counts as visible unless it is GONE, and accepted layout params are
 * always MarginLayoutParams.
 */
package com.oh.bro.downloads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.jp.adblock.obfuscated.CollectionUtils;
import com.jp.adblock.obfuscated.EntryMapper;
import com.jp.adblock.obfuscated.CollectionSizeUtils;
import com.jp.adblock.obfuscated.ExecutorHolder;

import java.util.ArrayList;
import java.util.Iterator;
import kotlin.collections.IntIterator;
import kotlin.ranges.IntRange;

/**
 * Auto-stacks two children on two lines if
 * there's not enough horizontal space.
 * First child is start aligned,
 * the second is end aligned.
 */
public final class TwoSidedLine extends ViewGroup {
    public TwoSidedLine(Context context) {
        this(context, null);
    }

    public TwoSidedLine(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    /**
     * Written only by onMeasure and read by onLayout; it starts false.
     */
    public boolean stacked;

    /**
     * Walks child indexes 0 to getChildCount()-1 in order, then drops GONE children. INVISIBLE
     * children stay in the list and keep their space.
     */
    public final ArrayList<View> getVisibleChildren() {
        int childCount = getChildCount();
        IntRange range = ExecutorHolder.until(0, childCount);
        ArrayList<View> childList = new ArrayList<>(CollectionSizeUtils.collectionSizeOrDefault(range, 10));
        Iterator iterator = range.iterator();
        while (true) {
            IntIterator rangeIterator = (IntIterator) iterator;
            if (!rangeIterator.hasNext()) {
                break;
            }
            View vi = getChildAt(rangeIterator.nextInt());
            childList.add(vi);
        }

        ArrayList<View> arrayList = new ArrayList<>();
        for (Object element2 : childList) {
            View child = (View) element2;
            if (child.getVisibility() != View.GONE) {
                arrayList.add(child);
            }
        }
        return arrayList;
    }

    @Override
    public final boolean checkLayoutParams(ViewGroup.LayoutParams p) {
        // When params fail this check, ViewGroup replaces them through
        // generateLayoutParams(LayoutParams), so every child ends up with margin params.
        return p instanceof ViewGroup.MarginLayoutParams;
    }

    @Override
    public final ViewGroup.LayoutParams generateDefaultLayoutParams() {
        return new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public final ViewGroup.LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new ViewGroup.MarginLayoutParams(getContext(), attrs);
    }

    @Override
    public final ViewGroup.LayoutParams generateLayoutParams(ViewGroup.LayoutParams p) {
        return new ViewGroup.MarginLayoutParams(p);
    }

    @Override
    public final void onLayout(boolean changed, int l, int t, int r, int b) {
        int paddingRight;
        int paddingLeft;
        ArrayList<View> children = getVisibleChildren();
        // v2 is true in right-to-left layout.
        boolean v2 = getLayoutDirection() == LAYOUT_DIRECTION_RTL;
        // paddingRight ends up as the x of the start edge and paddingLeft as the x of the end
        // edge, both relative to this view. With width 300 and 10 px padding each side, LTR gives
        // start 10 and end 290, and RTL gives start 290 and end 10.
        if (v2) {
            paddingRight = r - l - getPaddingRight();
        } else {
            paddingRight = getPaddingLeft();
        }
        int i = 0;
        if (v2) {
            paddingLeft = getPaddingLeft();
        } else {
            paddingLeft = r - l - getPaddingRight();
        }
        // In a single row, i becomes the tallest visible child's height and is used to centre each
        // child vertically; stacked layout leaves it at 0.
        if (!stacked) {
            Iterator it = children.iterator();
            if (it.hasNext()) {
                int firstHeight = ((View) it.next()).getMeasuredHeight();
                while (it.hasNext()) {
                    int nextHeight = ((View) it.next()).getMeasuredHeight();
                    if (firstHeight < nextHeight) {
                        firstHeight = nextHeight;
                    }
                }
                i = firstHeight;
            }

        }
        int i2 = getPaddingTop();
        int i3 = 0;

        for (Object childObject : children) {
            int index2 = i3 + 1;
            // Guards against the index wrapping negative.
            if (i3 < 0) {
                EntryMapper.throwIndexOverflow();
            }
            View child = (View) childObject;
            // z2 marks the end-aligned slot, which only the child at index 1 takes, and only in a
            // single row. Every other child, including any third one, goes at the start edge.
            boolean z2 = i3 == 1 && !stacked;
            int width = child.getMeasuredWidth();
            int left;
            // In LTR a start child's left is the start edge, and an end child's left is the end
            // edge minus its width; RTL mirrors this. With the 300 px example, an 80 px second
            // child in LTR gets left 210, and a 100 px first child in RTL gets left 190.
            if (!v2 && !z2) {
                left = paddingRight;
            } else if (!v2) {
                left = paddingLeft - width;
            } else if (!z2) {
                left = paddingRight - width;
            } else {
                left = paddingLeft;
            }
            // In a single row, a tallest child of 40, this child's height of 20 and top padding of
            // 8 give top 10 + 8 = 18. When stacked, each child starts where the previous one
            // ended, going down from the top padding.
            int top = stacked ? i2 : ((i - child.getMeasuredHeight()) / 2) + getPaddingTop();
            // Margins play no part in placement; onLayout uses only measured sizes and padding.
            child.layout(left, top, child.getMeasuredWidth() + left, child.getMeasuredHeight() + top);

            if (stacked) {
                i2 += child.getMeasuredHeight();
            }
            i3 = index2;
        }
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        ArrayList<View> children = getVisibleChildren();
        // Width left for content after padding, floored at 0 so a narrow spec cannot give a
        // negative limit.
        int maxWidth = View.MeasureSpec.getSize(widthMeasureSpec) - getPaddingLeft() - getPaddingRight();
        if (maxWidth < 0) {
            maxWidth = 0;
        }
        for (Object element : children) {
            // Each child is measured with the full spec width as an AT_MOST limit, and the height
            // spec is passed through unchanged.
            measureChild((View) element, View.MeasureSpec.makeMeasureSpec(View.MeasureSpec.getSize(widthMeasureSpec), View.MeasureSpec.AT_MOST), heightMeasureSpec);
        }
        // getOrNull yields null when the list is too short, so with 0 or 1 visible children the
        // view never stacks.
        View first = (View) CollectionUtils.getOrNull(0, children);
        View second = (View) CollectionUtils.getOrNull(1, children);
        boolean z = false;
        if (first != null && second != null) {
            ViewGroup.LayoutParams layoutParams = second.getLayoutParams();
            int startMargin = layoutParams instanceof ViewGroup.MarginLayoutParams
                    ? ((ViewGroup.MarginLayoutParams) layoutParams).getMarginStart() : 0;
            // With maxWidth 300, a first child of 180 and a second of 100, a 16 px start margin
            // totals 296 and stays in one row; a 24 px margin totals 304 and stacks.
            if (startMargin + first.getMeasuredWidth() + second.getMeasuredWidth() > maxWidth) {
                z = true;
            }
        }
        stacked = z;

        // Only the first two children count toward the height; any further children do not add to
        // it.
        int contentHeight = 0;
        if (first == null) {
            contentHeight = 0;
        } else if (second == null) {
            contentHeight = first.getMeasuredHeight();
        } else if (z) {
            contentHeight = first.getMeasuredHeight() + second.getMeasuredHeight();
        } else {
            contentHeight = Math.max(first.getMeasuredHeight(), second.getMeasuredHeight());
        }
        // Width is always the spec size. Height is the content plus vertical padding, resolved
        // against the height spec.
        setMeasuredDimension(View.MeasureSpec.getSize(widthMeasureSpec),
                resolveSize(contentHeight + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

}
