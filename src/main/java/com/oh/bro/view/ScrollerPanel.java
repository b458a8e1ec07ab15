/*
 * A LinearLayout whose vertical scrollability is that of its first child, so nested scrolling or
 * pull-to-refresh parents see through it; without a visible first child it reports no scrolling.
 */
package com.oh.bro.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

public final class ScrollerPanel extends LinearLayout {

    public ScrollerPanel(Context context) {
        this(context, null);
    }

    public ScrollerPanel(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ScrollerPanel(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public final boolean canScrollVertically(int direction) {
        View child = getChildAt(0);
        // An empty layout or a GONE or INVISIBLE first child counts as unscrollable.
        if (child == null || child.getVisibility() != View.VISIBLE)
            return false;
        return child.canScrollVertically(direction);
    }
}
