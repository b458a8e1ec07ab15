/*
 * Lays out RecyclerView items as a vertical stack of cards, each one itemSize further down in
 * scroll space, with items that have scrolled past the top squeezed toward the edge and tilted,
 * shrunk and faded by how far past they are. scrollVerticallyBy and onLayoutChildren update
 * scrollOffset and the overscroll amount pendingFlingOffset, then call layoutItems, which places
 * each visible child with itemOffset and hands fade and gap values to the item transformer.
 * Dragging past the last item builds overscroll, which a spring started in onScrollStateChanged
 * runs back to zero, and onLayoutChildren rescales item sizes to fit the available height.
 */
package com.oh.bro.globals.tab;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import kotlin.ranges.RangesKt;
import com.jp.adblock.obfuscated.Collections2;
import kotlin.math.MathKt;
import com.jp.adblock.obfuscated.OverscrollEndListener;
import com.jp.adblock.obfuscated.OverscrollUpdateListener;
import androidx.dynamicanimation.animation.FloatValueHolder;
import androidx.dynamicanimation.animation.SpringAnimation;
import androidx.dynamicanimation.animation.SpringForce;
import com.jp.adblock.obfuscated.TabItemTransformer;
import com.jp.adblock.obfuscated.Unreachable;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Implementation of stacked layout
 */
public final class StackLayoutManager extends RecyclerView.LayoutManager {

    /**
     * Sizes are in pixels, and the min values are scaled along with maxItemSize on each layout.
     * perspectiveFactor divides both the tilt depth and the squeeze distance, and it also sets the
     * camera distance.
     */
    public StackLayoutManager(
            int maxItemSize,
            int minItemSize,
            int minItemSpacing,
            int edgePadding,
            float maxRotation,
            float perspectiveFactor,
            TabItemTransformer itemTransformer
    ) {
        super();

        this.maxItemSize = maxItemSize;
        this.minItemSize = minItemSize;
        this.minItemSpacing = minItemSpacing;
        this.edgePadding = edgePadding;
        this.maxRotation = maxRotation;
        this.perspectiveFactor = perspectiveFactor;
        this.itemTransformer = itemTransformer;

        // -1 means no selection and no pending scroll. itemOverlap and itemEdgeSpacing keep the
        // unscaled minimums until onLayoutChildren scales them.
        selectedIndex = -1;
        pendingScrollPosition = -1;
        itemSize = maxItemSize;
        itemOverlap = minItemSize;
        itemEdgeSpacing = minItemSpacing;
    }

    @Override
    public final RecyclerView.LayoutParams generateDefaultLayoutParams() {
        return new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public final boolean canScrollVertically() {
        return true;
    }

    @Override
    public final void smoothScrollToPosition(
            RecyclerView recyclerView,
            RecyclerView.State state,
            int position
    ) {
        // The delta is the target scroll for the clamped position minus the current scroll. For
        // example, position 3, itemSize 200 and scrollOffset 250 give a scroll of 350.
        recyclerView.smoothScrollBy(
                0,
                RangesKt.coerceIn(
                        position,
                        0,
                        Math.max(0, state.getItemCount() - 1)
                ) * itemSize - scrollOffset
        );
    }

    @Override
    public final void onAttachedToWindow(RecyclerView view) {
        recyclerView = view;
    }

    @Override
    public final void onDetachedFromWindow(RecyclerView view, RecyclerView.Recycler recycler) {
        // Drops any running release and any overscroll still held, so a reattached list starts
        // with no offset.
        SpringAnimation animation = springAnimation;
        if (animation != null) animation.cancel();
        springAnimation = null;
        pendingFlingOffset = 0.0f;
        recyclerView = null;
    }

    @Override
    public final void onScrollStateChanged(int state) {
        // 1 is the dragging scroll state
        if (state != 1 && pendingFlingOffset > 0.0f) {
            // The spring needs the view for its listeners. Without a view the overscroll is simply
            // cleared.
            RecyclerView view = recyclerView;
            if (view == null)
                pendingFlingOffset = 0.0f;
            else {
                SpringAnimation animation = springAnimation;
                if (animation != null) animation.cancel();
                // A critically damped spring (damping ratio 1) runs from the current overscroll
                // down to 0 without bouncing, with updates no finer than one pixel.
                FloatValueHolder holder = new FloatValueHolder(pendingFlingOffset);
                SpringAnimation spring = new SpringAnimation(holder);
                SpringForce springSettings = new SpringForce(0.0f);
                springSettings.setStiffness(200.0f);
                springSettings.setDampingRatio(1.0f);
                spring.setSpring(springSettings);
                spring.setMinimumVisibleChange(1.0f);

                // The update and end listeners get this manager and the view, and the spring is
                // kept in springAnimation so a later drag or detach can cancel it.
                OverscrollUpdateListener updateListener =
                        new OverscrollUpdateListener(this, view);
                if (spring.isRunning()) {
                    Unreachable.fail("Error: Update listeners must be added before"
                            + "the animation.");
                    return;
                }
                spring.addUpdateListener(updateListener);
                spring.addEndListener(new OverscrollEndListener(this, view));

                spring.start();
                springAnimation = spring;
            }
        }
    }

    @Override
    public final void scrollToPosition(int position) {
        // The position is applied, clamped, in the next onLayoutChildren.
        pendingScrollPosition = position;
        requestLayout();
    }

    @Override
    public final int scrollVerticallyBy(
            int dx,
            RecyclerView.Recycler recycler,
            RecyclerView.State state
    ) {
        // With pendingFlingOffset 30 and dx -50, the back-scroll absorbs 30, leaves layoutDx -20
        // and consumed -30. The -20 then moves scrollOffset, for a total consumed of -50.
        if (getChildCount() == 0 || dx == 0)
            return 0;

        // scrolling back first eats up the overscroll
        int layoutDx = dx;
        int consumed = 0;
        if (dx < 0 && pendingFlingOffset > 0.0f) {
            float absorbed = Math.min(pendingFlingOffset, -(float) dx);
            pendingFlingOffset -= absorbed;
            // Residues under half a pixel are zeroed so that rounding does not leave a permanent
            // sub-pixel offset.
            if (pendingFlingOffset < 0.5f) pendingFlingOffset = 0.0f;
            layoutDx += MathKt.roundToInt(absorbed);
            consumed -= MathKt.roundToInt(absorbed);
        }

        int targetScroll = scrollOffset + layoutDx;
        // Scroll is kept within 0 to (getItemCount() - 1) * itemSize. Any part of dx beyond that is the
        // leftover.
        int max = Math.max(0, (getItemCount() - 1) * itemSize);
        int newScrollOffset = RangesKt.coerceIn(targetScroll, 0, max);
        int scrolled = newScrollOffset - scrollOffset;
        int leftover = layoutDx - scrolled;
        consumed += scrolled;
        scrollOffset = newScrollOffset;

        // while dragging past the end, turn the rest into damped overscroll
        if (leftover > 0) {
            RecyclerView view = recyclerView;
            if (view != null &&
                    view.getScrollState() == 1 &&
                    getItemCount() > 1) {
                SpringAnimation animation = springAnimation;
                if (animation != null) animation.cancel();
                float maxOverShoot = itemSize * 1.2f;
                float remaining = 1.0f - pendingFlingOffset / maxOverShoot;
                pendingFlingOffset = Math.min(
                        maxOverShoot, pendingFlingOffset + leftover * 0.55f * remaining
                );
                // Leftover that is not turned into overscroll is not counted as consumed. This
                // happens when not dragging, with one item or fewer, or when scrolling past the
                // top, and the return value then falls short of dx.
                consumed += leftover;
            }
        }

        layoutItems(recycler, state);
        return consumed;
    }

    @Override
    public final void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        // An empty adapter recycles every child and resets the scroll, so a later refill starts at
        // the top.
        if (state.getItemCount() == 0) {
            removeAndRecycleAllViews(recycler);
            scrollOffset = 0;
            return;
        }
        int availableHeight = getHeight() - getPaddingBottom() - edgePadding;
        // The space a full-size stack wants is one and a half items plus the overlap and spacing.
        // For example, 400, 100 and 50 give 750, and 600 pixels available gives a factor of 0.8,
        // so itemSize becomes 320. When the height is not known yet, the factor stays 1.
        int fullHeight = maxItemSize * 3 / 2 + minItemSize + minItemSpacing;
        float sizeFactor = 1.0f;
        if (availableHeight > 0) {
            sizeFactor = Math.min(1.0f, (float) availableHeight / fullHeight);
        }
        int newItemSize = Math.max(1, MathKt.roundToInt(maxItemSize * sizeFactor));
        if (newItemSize != itemSize) {
            // keep the relative scroll position when the item size changes
            scrollOffset = (int) ((long) scrollOffset * newItemSize / itemSize);
        }
        itemSize = newItemSize;
        itemOverlap = MathKt.roundToInt(minItemSize * sizeFactor);
        itemEdgeSpacing = MathKt.roundToInt(minItemSpacing * sizeFactor);
        if (pendingScrollPosition != -1) {
            scrollOffset = RangesKt.coerceIn(pendingScrollPosition, 0, state.getItemCount() - 1) * itemSize;
            pendingScrollPosition = -1;
        }
        // The clamp covers shrinking item counts and sizes, keeping scrollOffset between 0 and the
        // last item's start.
        scrollOffset = RangesKt.coerceIn(scrollOffset, 0, Math.max(0, (state.getItemCount() - 1) * itemSize));
        // Attached views go to scrap so that layoutItems can rebind them or recycle what is left
        // over.
        detachAndScrapAttachedViews(recycler);
        layoutItems(recycler, state);
    }

    public final void layoutItems(
            RecyclerView.Recycler recycler,
            RecyclerView.State state
    ) {
        int itemCount = state.getItemCount();

        // step back to the first item that is still separated from the one above
        int startPos = Math.min(
                itemCount - 1, (int) ((scrollOffset + pendingFlingOffset) / itemSize)
        );
        int pos = startPos;
        while (pos > 0 && itemOffset(pos) - itemOffset(pos - 1) >= 1.0f) pos--;

        int selIndex = selectedIndex;
        int focusedIndex = selIndex >= 0 && selIndex < itemCount ? selIndex : -1;
        // A valid selection is always laid out, even when it is above the start or below the
        // bottom edge.
        if (focusedIndex >= 0) pos = Math.min(pos, focusedIndex);
        ArrayList<Integer> visibleIndexes = new ArrayList<>(16);
        outerLoop:
        for (; pos < itemCount; pos++) {
            float offset = itemOffset(pos);
            int containerBottom = getHeight();
            // Items below the bottom are skipped without ending the loop until the selected index
            // is passed. With no selection, focusedIndex is -1, so the first item below the bottom
            // ends the loop.
            if (offset >= containerBottom && pos != focusedIndex) {
                if (pos >= focusedIndex) break outerLoop;
            } else {
                visibleIndexes.add(pos);
            }
        }

        // Iterating from the last child keeps indexes valid while views are removed.
        for (int childIdx = getChildCount() - 1; -1 < childIdx; childIdx--) {
            View v = getChildAt(childIdx);
            if (v != null && !visibleIndexes.contains(getPosition(v))) {
                removeAndRecycleView(v, recycler);
            }
        }

        int prevLevel = 0;
        Iterator<Integer> it = visibleIndexes.iterator();
        while (it.hasNext()) {
            int level = prevLevel++;
            int pos2 = it.next();

            int displayOffset = MathKt.roundToInt(itemOffset(pos2));

            View view = findViewByPosition(pos2);
            if (view == null) {
                view = recycler.getViewForPosition(pos2);
                // A new view is inserted at its rank among the visible items so that child order
                // follows adapter order.
                addView(view, level);
                measureChildWithMargins(view, 0, 0);
                int w = getDecoratedMeasuredWidth(view);
                layoutDecoratedWithMargins(
                        view,
                        getPaddingLeft(),
                        displayOffset,
                        getPaddingLeft() + w,
                        getDecoratedMeasuredHeight(view) + displayOffset);
            } else if (view.getTop() != displayOffset) {
                // An existing view is only shifted, not measured or laid out again.
                view.offsetTopAndBottom(displayOffset - view.getTop());
            }
            boolean isSelected = pos2 == focusedIndex;

            Float clickTranslationY = null;
            float rotationDegrees = 0.0f;
            if (!isSelected) {
                float currentScroll = scrollOffset + pendingFlingOffset;

                float factor = perspectiveFactor;
                // Depth is the scroll distance past the item's own start, divided by
                // perspectiveFactor, and the selected item has none. For example, scroll 1000, pos
                // 2, itemSize 200 and factor 1 give depth 600. That becomes a tilt of 50 degrees
                // capped at maxRotation, a scale of 0.92 once the 0.08 cap is reached, and an
                // alpha falloff of 0.67.
                float depth = Math.max(0.0f, (currentScroll - pos2 * itemSize) / factor);
                rotationDegrees = depth;

                clickTranslationY = gapToNext(pos2);
            }

            // Pivoting on the top centre makes the card tilt back from its top edge.
            view.setPivotX(view.getWidth() / 2.0f);
            view.setPivotY(0.0f);
            float camDist = perspectiveFactor * 9000.0f;
            if (view.getCameraDistance() != camDist) {
                view.setCameraDistance(camDist);
            }

            float tiltStrength = 12.0f;
            float maxTilt = maxRotation;
            float tilt = rotationDegrees / tiltStrength;
            float angle = Math.min(maxTilt, tilt);
            view.setRotationX(-angle);

            float maxScalePenalty = 0.08f;
            float shrink = 4200.0f;

            float penalty = isSelected ? 0.0f : Math.min(maxScalePenalty,
                    rotationDegrees / shrink);
            float scale = 1.0f - penalty;
            view.setScaleX(isSelected ? 1.f : scale);
            view.setScaleY(isSelected ? 1.f : scale);

            float maxAlphaFalloff = 900.0f;
            float alphaFalloff = isSelected ? 0.0f : (Math.min(1.0f, rotationDegrees /
                    maxAlphaFalloff));
            itemTransformer.transform(
                    view,
                    alphaFalloff,
                    clickTranslationY
            );
        }
        // Views still in scrap after layout were detached by onLayoutChildren and not picked up
        // again. They are removed and recycled so that none stays detached.
        List<RecyclerView.ViewHolder> holders = recycler.getScrapList();

        Iterator<RecyclerView.ViewHolder> holderIt =
                ((List<RecyclerView.ViewHolder>) Collections2.toList(holders))
                        .iterator();
        while (true) {
            if (!holderIt.hasNext()) break;

            RecyclerView.ViewHolder holder = holderIt.next();
            removeAndRecycleView(holder.itemView, recycler);
        }
    }

    /**
     * The anchor is the larger of half an item plus edgePadding and getHeight() - getPaddingBottom() - itemSize -
     * itemOverlap - itemEdgeSpacing. Items below it are pushed down by up to itemOverlap, reached
     * one item away. For example, with anchor 300, itemSize 200 and overlap 40, a raw offset of
     * 400 becomes 420. Items above the anchor approach edgePadding but never pass it.
     */
    public final float itemOffset(int position) {
        int topOverflow = itemSize / 2 + edgePadding;

        int dividerEffect = getHeight() - getPaddingBottom() - itemSize - itemOverlap - itemEdgeSpacing;

        int paddingTop = Math.max(topOverflow, dividerEffect);

        // The raw offset is the anchor plus the item's scroll position, minus the scroll including
        // overscroll.
        float offset = paddingTop + position * itemSize - (scrollOffset + pendingFlingOffset);

        if (offset > paddingTop) {

            return offset + itemOverlap * Math.min(1.0f,
                    (offset - paddingTop) / itemSize);
        }

        // items above the anchor are squeezed together with exponential decay
        return paddingTop - (1.0f - (float) Math.exp(-((paddingTop - offset) / perspectiveFactor) /
                230.0f)) * (paddingTop - edgePadding);
    }

    public final Float gapToNext(int position) {
        // The last item and out-of-range positions have no next item, so they give null, and
        // negative gaps are clamped to 0.
        if (position < 0 || position >= getItemCount() - 1) return null;

        return Math.max(0.0f, itemOffset(position + 1) - itemOffset(position));
    }

    @Override
    public final void removeAllViews() {
        // Each child is removed by index from the end, so earlier indexes stay valid.
        for (int idx = getChildCount() - 1; idx >= 0; idx--) {
            removeViewAt(idx);
        }
    }

    @Override
    public final int computeVerticalScrollOffset(RecyclerView.State state) {
        return scrollOffset;
    }

    @Override
    public final int computeVerticalScrollRange(RecyclerView.State state) {
        // The range is the view height plus the maximum scroll, the extent is the height, and the
        // offset is scrollOffset, so scrollbar math matches the clamp used in scrolling.
        return getHeight() + Math.max(0, (getItemCount() - 1) * itemSize);
    }

    @Override
    public final int computeVerticalScrollExtent(RecyclerView.State state) {
        return getHeight();
    }

    public final int maxItemSize;
    public final int minItemSize;
    public final int minItemSpacing;
    public final int edgePadding;
    public final float maxRotation;
    public final float perspectiveFactor;

    public final TabItemTransformer itemTransformer;

    /**
     * An index outside 0 to itemCount - 1, including -1, means nothing is selected in layoutItems.
     */
    public int selectedIndex;
    public int pendingScrollPosition;

    public int itemSize;
    public int itemOverlap;
    public int itemEdgeSpacing;
    /**
     * Pixels scrolled, kept between 0 and (itemCount - 1) * itemSize. Item n sits at scroll n *
     * itemSize.
     */
    public int scrollOffset;

    /**
     * Overscroll past the last item, from 0 up to 1.2 item heights while dragging. It is added to
     * scrollOffset wherever items are placed.
     */
    public float pendingFlingOffset;

    public RecyclerView recyclerView;
    public SpringAnimation springAnimation;
}
