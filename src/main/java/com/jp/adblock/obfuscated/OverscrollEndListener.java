/*
 * Two fields of the layout manager are shared with the per-frame update listener: springAnimation,
 * dropped when the spring ends, and pendingFlingOffset, reset to 0 only when the spring finishes
 * on its own.
 */
package com.jp.adblock.obfuscated;

import androidx.dynamicanimation.animation.DynamicAnimation;
import androidx.recyclerview.widget.RecyclerView;

import com.oh.bro.globals.tab.StackLayoutManager;

/**
 * Clears a StackLayoutManager's overscroll once its spring has settled. A cancelled spring leaves
 * the offset to whoever cancelled it.
 */
public final class OverscrollEndListener implements DynamicAnimation.OnAnimationEndListener {
    public final StackLayoutManager layoutManager;
    public final RecyclerView view;

    public OverscrollEndListener(StackLayoutManager layoutManager, RecyclerView view) {
        this.layoutManager = layoutManager;
        this.view = view;
    }

    @Override
    public final void onAnimationEnd(DynamicAnimation animation, boolean canceled, float value,
                                     float velocity) {
        // Only a reference that still points at this spring is cleared, so a newer spring already
        // stored there is kept.
        if (this.layoutManager.springAnimation == animation) {
            this.layoutManager.springAnimation = null;
        }
        if (!canceled) {
            // The relayout lets the layout manager place the cards again with the offset at 0.
            this.layoutManager.pendingFlingOffset = 0.0f;
            this.view.requestLayout();
        }
    }
}
