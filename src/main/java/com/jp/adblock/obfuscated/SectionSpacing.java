package com.jp.adblock.obfuscated;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Space around the home grid's items: half the spacing on each side, so two neighbours are a
 * whole spacing apart, and a whole spacing below each item.
 */
public final class SectionSpacing extends RecyclerView.ItemDecoration {
    public final int spacing;

    public SectionSpacing(int spacing) {
        this.spacing = spacing;
    }

    @Override
    public final void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int half = spacing / 2;
        outRect.set(half, 0, spacing - half, spacing);
    }
}
