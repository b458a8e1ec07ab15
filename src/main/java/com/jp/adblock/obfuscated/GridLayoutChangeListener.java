package com.jp.adblock.obfuscated;

import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Keeps the home grid at one column per 96 dp of screen width, within 4..8 (kind 1), when the
 * list's width changes, for example after a rotation the activity handles itself.
 */
public final class GridLayoutChangeListener implements View.OnLayoutChangeListener {
    public final GridLayoutManager layoutManager;
    public final RecyclerView recycler;
    public final int kind;

    public GridLayoutChangeListener(GridLayoutManager layoutManager, RecyclerView recycler, byte kind) {
        this.layoutManager = layoutManager;
        this.recycler = recycler;
        this.kind = kind;
    }

    @Override
    public final void onLayoutChange(View view, int left, int top, int right, int bottom,
            int oldLeft, int oldTop, int oldRight, int oldBottom) {
        if (kind != 1) {
            throw new IllegalStateException("GridLayoutChangeListener kind " + kind);
        }
        if (right - left == oldRight - oldLeft) {
            return;
        }
        int spanCount = Math.max(4, Math.min(8, recycler.getResources().getConfiguration().screenWidthDp / 96));
        if (layoutManager.getSpanCount() != spanCount) {
            // Changing the span count requests a layout, which must not happen inside this one.
            recycler.post(() -> layoutManager.setSpanCount(spanCount));
        }
    }
}
