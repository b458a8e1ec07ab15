package com.oh.bro.globals.tab;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

/**
 * A FrameLayout that can stop handling touches. While passesTouches is true, dispatchTouchEvent
 * returns false without dispatching, so neither the frame nor its children see the event and it
 * goes back to the parent unhandled. The shorter constructors route through a defaults-mask
 * constructor that ends with style 0.
 */
public final class TabSwitcherFrame extends FrameLayout {

    @Override
    public final boolean dispatchTouchEvent(MotionEvent ev) {
        // The short-circuit skips super entirely, so no child gets the event or any part of its
        // gesture.
        return !passesTouches
                && super.dispatchTouchEvent(ev);
    }

    public final boolean getPassesTouches() {
        return passesTouches;
    }

    public final void setPassesTouches(boolean passesTouches) {
        this.passesTouches = passesTouches;
    }

    public TabSwitcherFrame(Context context) {
        // Mask 6 has the 2 bit set, which drops attrs, while mask 4 keeps them.
        this(context, null, 6, 0);
    }

    public TabSwitcherFrame(Context context, AttributeSet attrs) {
        this(context, attrs, 4, 0);
    }

    public TabSwitcherFrame(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    // bit 2 of defaultsMask drops the attribute set; the style always falls back to 0
    public TabSwitcherFrame(Context context, AttributeSet attrs, int defaultsMask, int marker) {
        this(context, (defaultsMask & 2) != 0 ? null : attrs, 0);
    }

    public boolean passesTouches;
}
