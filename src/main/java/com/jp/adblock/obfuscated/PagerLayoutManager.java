/*
 * LinearLayoutManager for a pager over MapStore content. It scrolls to a target with a
 * FastSmoothScroller and lays out one page of extra space before and after the visible page, sized
 * from the pager's content view.
 */
package com.jp.adblock.obfuscated;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public final class PagerLayoutManager extends LinearLayoutManager {
    public final int orientation;
    public final MapStore pager;

    /**
     * orientation goes to LinearLayoutManager. spaceOrientation separately chooses width (0) or
     * height (any other value) for the extra space.
     */
    public PagerLayoutManager(MapStore pager, Context context, int orientation, int spaceOrientation) {
        super(context, orientation, false);
        this.pager = pager;
        this.orientation = spaceOrientation;
    }

    @Override
    public final void I0(RecyclerView recyclerView, int pos) {
        androidx.recyclerview.widget.e scroller = new FastSmoothScroller(recyclerView.getContext());
        scroller.a = pos;
        J0(scroller);
    }

    @Override
    public final void L0(RecyclerView.State recyclerState, int[] extraLayoutSpace) {
        // Extra layout space of one full page on each side
        if (this.orientation == 0) {
            // For example, a content view 1080 px wide reserves 1080 px before and 1080 px after.
            // The size is read on every call, so it follows resizes.
            extraLayoutSpace[0] = this.pager.contentView.getWidth();
            extraLayoutSpace[1] = this.pager.contentView.getWidth();
            return;
        }
        extraLayoutSpace[0] = this.pager.contentView.getHeight();
        extraLayoutSpace[1] = this.pager.contentView.getHeight();
    }
}
