package com.jp.adblock.obfuscated;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/** Spaces the rows of a list: a gap of 4dp above every row but the first, and below the last. */
public final class SpacingDecoration extends RecyclerView.ItemDecoration {
    public final int gap;

    public SpacingDecoration(Context context) {
        this.gap = Math.round(4 * context.getResources().getDisplayMetrics().density);
    }

    @Override
    public final void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        outRect.top = position > 0 ? gap : 0;
        RecyclerView.Adapter adapter = parent.getAdapter();
        outRect.bottom = adapter != null && position == adapter.getItemCount() - 1 ? gap : 0;
    }
}
