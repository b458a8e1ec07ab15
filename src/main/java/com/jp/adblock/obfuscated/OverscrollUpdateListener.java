/*
 * Each frame's spring value is written into the pendingFlingOffset field, which the end listener
 * also resets, and the RecyclerView is asked to lay out again.
 */
package com.jp.adblock.obfuscated;

import androidx.dynamicanimation.animation.DynamicAnimation;
import androidx.recyclerview.widget.RecyclerView;

import com.oh.bro.globals.tab.StackLayoutManager;

/**
 * Feeds the springing overscroll of a StackLayoutManager back into its layout on every frame.
 */
public final class OverscrollUpdateListener implements DynamicAnimation.OnAnimationUpdateListener {
    public final StackLayoutManager layoutManager;
    public final RecyclerView view;

    public OverscrollUpdateListener(StackLayoutManager layoutManager, RecyclerView view) {
        this.layoutManager = layoutManager;
        this.view = view;
    }

    @Override
    public final void onAnimationUpdate(DynamicAnimation animation, float value, float velocity) {
        // A value below zero, for example -3.5 from an overshoot, is clamped to 0, so the offset
        // is never negative.
        this.layoutManager.pendingFlingOffset = Math.max(0.0f, value);
        this.view.requestLayout();
    }
}
