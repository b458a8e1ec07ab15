package com.jp.adblock.obfuscated;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Keeps a FastScrollerDecoration's thumbs in step with the list's scroll position: after each
 * scroll it decides which bars are needed, sizes and places their thumbs, and shows the
 * decoration (or hides it when no bar is needed).
 */
public final class FastScrollListener extends RecyclerView.OnScrollListener {
    public final FastScrollerDecoration decoration;

    public FastScrollListener(FastScrollerDecoration decoration) {
        this.decoration = decoration;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        FastScrollerDecoration d = this.decoration;
        int offsetX = recyclerView.computeHorizontalScrollOffset();
        int offsetY = recyclerView.computeVerticalScrollOffset();
        int verticalRange = d.recyclerView.computeVerticalScrollRange();
        int verticalLength = d.viewHeight;
        // A bar is needed when the content is longer than the view and the view is at least the
        // minimum range long.
        d.verticalVisible = verticalRange - verticalLength > 0 && verticalLength >= d.scrollbarMinimumRange;
        int horizontalRange = d.recyclerView.computeHorizontalScrollRange();
        int horizontalLength = d.viewWidth;
        d.horizontalVisible = horizontalRange - horizontalLength > 0 && horizontalLength >= d.scrollbarMinimumRange;
        if (!d.verticalVisible && !d.horizontalVisible) {
            if (d.state != 0) {
                d.setState(0);
            }
            return;
        }
        // The thumb centre sits at the same fraction of the view as the middle of the visible
        // part sits in the content; its length is the visible share of the view.
        if (d.verticalVisible) {
            float middle = offsetY + verticalLength / 2.0f;
            d.verticalThumbOffset = (int) ((verticalLength * middle) / verticalRange);
            d.verticalThumbHeight = Math.min(verticalLength, (verticalLength * verticalLength) / verticalRange);
        }
        if (d.horizontalVisible) {
            float middle = offsetX + horizontalLength / 2.0f;
            d.horizontalThumbOffset = (int) ((horizontalLength * middle) / horizontalRange);
            d.horizontalThumbWidth = Math.min(horizontalLength, (horizontalLength * horizontalLength) / horizontalRange);
        }
        // A drag in progress keeps its state.
        if (d.state == 0 || d.state == 1) {
            d.setState(1);
        }
    }
}
