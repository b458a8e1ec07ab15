/*
 * A FrameLayout that can dim itself and stop drawing chosen children. hideChildrenWhere records
 * each child failing the predicate, stores the background and paints a dark overlay, after which
 * drawChild skips the recorded children; showChildren puts the background back. A non-null
 * hiddenViews marks the hidden state, and while it lasts setBackgroundDrawable only updates
 * savedBackground, so showChildren restores the newest one.
 */
package com.oh.bro.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.Set;
import java.util.function.Predicate;

public final class SeeThroughFrameLayout extends FrameLayout {

    public Set hiddenViews = null;

    public int overlayColor = 0;

    public Drawable savedBackground = null;

    public SeeThroughFrameLayout(Context context) {
        this(context, null);
    }

    public SeeThroughFrameLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SeeThroughFrameLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    // views visible when isVisible(view) returns True
    public final void hideChildrenWhere(Predicate<View> isVisible) {
        // A second call while hidden does nothing, keeping the first saved background and hidden
        // set.
        if (hiddenViews != null)
            return;
        // An identity set matches children by reference rather than by equals.
        Set newSet = Collections.newSetFromMap(new IdentityHashMap());
        int childCount = getChildCount();

        for (int index = 0; index < childCount; ++index) {
            View view = getChildAt(index);
            if (!(Boolean) isVisible.test(view))
                newSet.add(view);
        }
        overlayColor = 0xc4000000;
        savedBackground = getBackground();
        super.setBackgroundDrawable(null);
        hiddenViews = newSet;
        setWillNotDraw(false);
        invalidate();
    }

    public final void showChildren() {
        if (hiddenViews == null)
            return;
        hiddenViews = null;
        super.setBackgroundDrawable(savedBackground);
        savedBackground = null;
        invalidate();
    }

    @Override
    public final void onViewRemoved(View child) {
        super.onViewRemoved(child);
        Set set = hiddenViews;
        if (set != null)
            set.remove(child);
    }

    @Override
    public void setBackgroundDrawable(Drawable background) {
        if (hiddenViews != null)
            savedBackground = background;
        else
            super.setBackgroundDrawable(background);
    }

    @Override
    public final void dispatchDraw(Canvas canvas) {
        // SRC replaces the canvas pixels with the overlay color instead of blending, before
        // children draw on top.
        if (hiddenViews != null)
            canvas.drawColor(overlayColor, PorterDuff.Mode.SRC);
        super.dispatchDraw(canvas);

    }

    @Override
    public final boolean drawChild(Canvas canvas, View child, long drawingTime) {
        Set set = hiddenViews;
        // Returning false for a skipped child reports that it needs no further redraw.
        return set == null || !set.contains(child) ?
            super.drawChild(canvas, child, drawingTime) : false;
    }
}
