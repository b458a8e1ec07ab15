/*
 * Stores a recycler view, a pixel height and a kind, and when run applies that height as the
 * view's maximum height.
 */
package com.jp.adblock.obfuscated;

import com.oh.bro.view.MaxHeightRecyclerView;

/** Posted to a MaxHeightRecyclerView to give it a new height limit (kind 2). */
public final class MaxHeightUpdater implements Runnable {
    public final MaxHeightRecyclerView recyclerView;
    public final int maxHeightPx;
    public final int kind;

    public MaxHeightUpdater(MaxHeightRecyclerView recyclerView, int maxHeightPx, byte kind) {
        this.recyclerView = recyclerView;
        this.maxHeightPx = maxHeightPx;
        this.kind = kind;
    }

    @Override
    public final void run() {
        // Only a default branch exists, so every kind value sets the limit.
        switch (kind) {
            default:
                recyclerView.setMaxHeightPx(maxHeightPx);
                return;
        }
    }
}
