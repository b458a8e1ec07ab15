package com.jp.adblock.obfuscated;

import androidx.recyclerview.widget.RecyclerView;

/**
 * The home sections' pool of spare rows. Each section adapter shows one fixed view, so a second
 * spare holder of one view type could never be used; at most one is kept per type.
 */
public final class SectionViewPool extends RecyclerView.RecycledViewPool {
    public SectionViewPool() {
    }

    @Override
    public final void putRecycledView(RecyclerView.ViewHolder holder) {
        if (getRecycledViewCount(holder.getItemViewType()) >= 1) {
            return;
        }
        super.putRecycledView(holder);
    }
}
