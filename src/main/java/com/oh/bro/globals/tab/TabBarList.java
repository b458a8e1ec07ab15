/*
 * A RecyclerView that reports its left padding as a negative offset and its right padding as a
 * positive one, with padding offsets switched on, so View's edge drawing extends across the
 * horizontal padding. The shorter constructors route through a defaults-mask constructor that ends
 * in the three-argument super call with style 0.
 */
package com.oh.bro.globals.tab;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.RecyclerView;

public final class TabBarList extends RecyclerView {

    @Override
    public int getLeftPaddingOffset() {
        return -getPaddingLeft();
    }

    @Override
    public int getRightPaddingOffset() {
        return getPaddingRight();
    }

    @Override
    public final boolean isPaddingOffsetRequired() {

        return true;
    }

    public TabBarList(Context context) {
        // Mask 6 has the 2 bit set, which drops attrs, while mask 4 keeps them.
        this(context, null, 6, 0);
    }

    public TabBarList(Context context, AttributeSet attrs) {
        this(context, attrs, 4, 0);
    }

    public TabBarList(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    // bit 2 of defaultsMask drops the attribute set; the style always falls back to 0
    public TabBarList(Context context, AttributeSet attrs, int defaultsMask, int marker) {
        this(context, (defaultsMask & 2) != 0 ? null : attrs, 0);
    }
}
