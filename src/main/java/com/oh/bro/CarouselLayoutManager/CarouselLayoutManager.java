package com.oh.bro.CarouselLayoutManager;

import android.graphics.PointF;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

import com.jp.adblock.obfuscated.DispatchRunnable;

import java.util.ArrayList;
import java.util.List;

/**
 * Horizontal carousel: the item at the current scroll position sits in the middle of the list and
 * the others follow to both sides, one itemSize apart. After each layout every child is handed to
 * postLayoutListener with its distance from the centre in items (negative to the left), which
 * shapes the cover flow. When scrolling stops between two items the list settles on the nearer
 * one.
 */
public class CarouselLayoutManager extends RecyclerView.LayoutManager
        implements RecyclerView.SmoothScroller.ScrollVectorProvider {

    /**
     * Shapes a child after layout. offset is 0 for the centred item, 1 for the next one.
     */
    public interface PostLayoutListener {
        void transformChild(View child, float offset);
    }

    /**
     * Listeners told about a new centre item; run by DispatchRunnable after the layout that
     * changed it.
     */
    public final ArrayList pendingListeners = new ArrayList();
    public PostLayoutListener postLayoutListener;
    /** Scroll distance between two items: the measured width of an item with its margins. */
    public int itemSize;
    /** Scroll position in pixels; item n is centred at n * itemSize. */
    public int scrollOffset;
    public int centerItem = -1;
    public int pendingPosition = -1;
    public RecyclerView recyclerView;

    public CarouselLayoutManager() {
    }

    @Override
    public RecyclerView.LayoutParams generateDefaultLayoutParams() {
        return new RecyclerView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public boolean canScrollHorizontally() {
        return true;
    }

    @Override
    public void onAttachedToWindow(RecyclerView view) {
        super.onAttachedToWindow(view);
        this.recyclerView = view;
    }

    @Override
    public void onDetachedFromWindow(RecyclerView view, RecyclerView.Recycler recycler) {
        super.onDetachedFromWindow(view, recycler);
        this.recyclerView = null;
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        int count = state.getItemCount();
        if (count == 0) {
            removeAndRecycleAllViews(recycler);
            this.scrollOffset = 0;
            return;
        }
        // The first item sets the spacing; every card of one display mode has the same width.
        View first = recycler.getViewForPosition(0);
        addView(first);
        measureChildWithMargins(first, 0, 0);
        int oldSize = this.itemSize;
        this.itemSize = Math.max(1, getDecoratedMeasuredWidth(first));
        detachAndScrapView(first, recycler);
        if (oldSize > 0 && oldSize != this.itemSize) {
            this.scrollOffset = (int) ((long) this.scrollOffset * this.itemSize / oldSize);
        }
        if (this.pendingPosition != -1) {
            this.scrollOffset = Math.max(0, Math.min(this.pendingPosition, count - 1)) * this.itemSize;
            this.pendingPosition = -1;
        }
        this.scrollOffset = clampOffset(this.scrollOffset, count);
        fill(recycler, count);
    }

    private int clampOffset(int offset, int count) {
        return Math.max(0, Math.min(offset, (count - 1) * this.itemSize));
    }

    /**
     * Lays out the items within one screen width (plus one item) of the centre. Farther items are
     * added first, so the centred card is drawn on top.
     */
    private void fill(RecyclerView.Recycler recycler, int count) {
        detachAndScrapAttachedViews(recycler);
        int width = getWidth();
        int reach = width / 2 / this.itemSize + 2;
        int center = Math.round((float) this.scrollOffset / this.itemSize);
        int firstPos = Math.max(0, center - reach);
        int lastPos = Math.min(count - 1, center + reach);
        int centerX = getPaddingLeft() + (width - getPaddingLeft() - getPaddingRight()) / 2;
        int leftIndex = firstPos;
        int rightIndex = lastPos;
        while (leftIndex <= rightIndex) {
            // Alternates between the two ends so the distance to the centre only decreases.
            int position;
            if (center - leftIndex >= rightIndex - center) {
                position = leftIndex++;
            } else {
                position = rightIndex--;
            }
            View child = recycler.getViewForPosition(position);
            addView(child);
            measureChildWithMargins(child, 0, 0);
            int w = getDecoratedMeasuredWidth(child);
            int h = getDecoratedMeasuredHeight(child);
            int shift = position * this.itemSize - this.scrollOffset;
            int left = centerX - w / 2 + shift;
            int top = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom() - h) / 2;
            layoutDecoratedWithMargins(child, left, top, left + w, top + h);
            PostLayoutListener listener = this.postLayoutListener;
            if (listener != null) {
                listener.transformChild(child, (float) shift / this.itemSize);
            }
        }
        List<RecyclerView.ViewHolder> scrap = new ArrayList<>(recycler.getScrapList());
        for (RecyclerView.ViewHolder holder : scrap) {
            removeAndRecycleView(holder.itemView, recycler);
        }
        if (center != this.centerItem) {
            this.centerItem = center;
            RecyclerView view = this.recyclerView;
            if (view != null) {
                view.post(new DispatchRunnable(this, center));
            }
        }
    }

    @Override
    public int scrollHorizontallyBy(int dx, RecyclerView.Recycler recycler, RecyclerView.State state) {
        int count = state.getItemCount();
        if (count == 0 || getChildCount() == 0) {
            return 0;
        }
        int target = clampOffset(this.scrollOffset + dx, count);
        int consumed = target - this.scrollOffset;
        this.scrollOffset = target;
        fill(recycler, count);
        return consumed;
    }

    @Override
    public void scrollToPosition(int position) {
        this.pendingPosition = position;
        requestLayout();
    }

    @Override
    public void smoothScrollToPosition(RecyclerView view, RecyclerView.State state, int position) {
        // Scrolls until the target is centred: the distance is its offset factor times itemSize.
        LinearSmoothScroller scroller = new LinearSmoothScroller(view.getContext()) {
            @Override
            public int calculateDxToMakeVisible(View target, int snapPreference) {
                return Math.round(getOffsetFactor(CarouselLayoutManager.this.getPosition(target)) * itemSize);
            }

            @Override
            public int calculateDyToMakeVisible(View target, int snapPreference) {
                return 0;
            }
        };
        scroller.setTargetPosition(position);
        startSmoothScroll(scroller);
    }

    @Override
    public PointF computeScrollVectorForPosition(int targetPosition) {
        if (getChildCount() == 0) {
            return null;
        }
        return new PointF(Math.signum(targetPosition * this.itemSize - this.scrollOffset), 0.0f);
    }

    /**
     * How many items the current position lies past position: positive when position is to the
     * left of the centre. Times itemSize it is the scroll that centres position, as a smooth
     * scroller's dx.
     */
    public final float getOffsetFactor(int position) {
        return (float) this.scrollOffset / this.itemSize - position;
    }

    @Override
    public void onScrollStateChanged(int state) {
        // Settles on the nearer item once a drag or fling ends between two items.
        RecyclerView view = this.recyclerView;
        if (state == RecyclerView.SCROLL_STATE_IDLE && view != null && this.itemSize > 0
                && this.scrollOffset % this.itemSize != 0 && getItemCount() > 0) {
            int nearest = Math.round((float) this.scrollOffset / this.itemSize);
            view.smoothScrollToPosition(Math.min(nearest, getItemCount() - 1));
        }
    }

    @Override
    public int computeHorizontalScrollOffset(RecyclerView.State state) {
        return this.scrollOffset;
    }

    @Override
    public int computeHorizontalScrollExtent(RecyclerView.State state) {
        return this.itemSize;
    }

    @Override
    public int computeHorizontalScrollRange(RecyclerView.State state) {
        return Math.max(0, state.getItemCount()) * this.itemSize;
    }
}
