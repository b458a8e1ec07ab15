/*
 * Draws draggable vertical and horizontal scrollbars over a RecyclerView and scrolls the list when
 * a thumb is dragged. The constructor registers this object as item decoration and touch listener
 * and adds a FastScrollListener. onDrawOver paints tracks and thumbs from the offset and size
 * fields. The touch callbacks move state between hidden, visible and dragging through setState,
 * which fades the bars in via show() and posts hideRunnable with a delay.
 */
package com.jp.adblock.obfuscated;

import android.animation.ValueAnimator;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class FastScrollerDecoration extends RecyclerView.ItemDecoration implements RecyclerView.OnItemTouchListener {
    /**
     * animationState values: 0 means nothing is drawn, ANIMATING is a fade-in, FADING_OUT a
     * fade-out.
     */
    private static final int ANIMATING = 1;
    public static final int[] EMPTY_STATE_SET = new int[0];
    /**
     * Set on the vertical thumb when dragging starts, replaced by EMPTY_STATE_SET when dragging
     * ends.
     */
    public static final int[] PRESSED_STATE_SET = {16842919};
    private static final int FADING_OUT = 3;
    /**
     * dragState values name the axis being dragged; 0 means none.
     */
    private static final int HORIZONTAL = 1;
    /**
     * Values for state, changed only through setState.
     */
    private static final int STATE_DRAGGING = 2;
    private static final int STATE_HIDDEN = 0;
    private static final int STATE_VISIBLE = 1;
    private static final int VERTICAL = 2;

    public final ValueAnimator fadeAnimator;
    public final StateListDrawable horizontalThumbDrawable;
    public final int horizontalThumbHeight;
    /**
     * Reused [start, end] pixel range of the horizontal track, refilled on each move as margin to
     * viewWidth minus margin.
     */
    public final int[] horizontalScrollBounds;
    /**
     * Center x of the horizontal thumb; drawing and hit testing subtract half its width.
     */
    public int horizontalThumbOffset;
    public int horizontalThumbWidth;
    public float horizontalDragPosition;
    public final int horizontalTrackHeight;
    public final Drawable horizontalTrackDrawable;

    public int animationState = 0;
    public final int scrollbarMargin;
    public final int scrollbarMinimumRange;
    public final StateListDrawable verticalThumbDrawable;
    public int verticalThumbHeight;
    public final int[] verticalScrollBounds;
    /**
     * Center y of the vertical thumb; drawing and hit testing subtract half its height.
     */
    public int verticalThumbOffset;
    public final int verticalThumbWidth;
    public float verticalDragPosition;
    public final int verticalTrackWidth;
    public final Drawable verticalTrackDrawable;
    public RecyclerView recyclerView;
    public int dragState = 0;
    public int state = 0;
    /**
     * Last seen view size; a change detected in onDrawOver hides the bars for that frame.
     */
    public int viewWidth = 0;
    public int viewHeight = 0;
    public boolean horizontalVisible = false;
    public boolean verticalVisible = false;
    /**
     * Posted with a delay by setState; it is removed before any new posting and whenever dragging
     * starts.
     */
    public final DelayedTask hideRunnable = new DelayedTask(7, this);

    public FastScrollerDecoration(RecyclerView recyclerView, StateListDrawable verticalThumbDrawable, Drawable verticalTrackDrawable, StateListDrawable horizontalThumbDrawable,
                                  Drawable horizontalTrackDrawable, int defaultWidth, int scrollbarMinimumRange, int scrollbarMargin) {
        this.verticalScrollBounds = new int[2];
        this.horizontalScrollBounds = new int[2];
        this.fadeAnimator = ValueAnimator.ofFloat(0.0f, 1.0f);
        FastScrollListener scrollListener = new FastScrollListener(this);
        this.verticalThumbDrawable = verticalThumbDrawable;
        this.verticalTrackDrawable = verticalTrackDrawable;
        this.horizontalThumbDrawable = horizontalThumbDrawable;
        this.horizontalTrackDrawable = horizontalTrackDrawable;
        // Each size is at least defaultWidth, so a drawable with a small or missing intrinsic
        // width still gets a usable draw and touch area.
        this.verticalThumbWidth = Math.max(defaultWidth, verticalThumbDrawable.getIntrinsicWidth());
        this.verticalTrackWidth = Math.max(defaultWidth, verticalTrackDrawable.getIntrinsicWidth());
        this.horizontalThumbHeight = Math.max(defaultWidth, horizontalThumbDrawable.getIntrinsicWidth());
        this.horizontalTrackHeight = Math.max(defaultWidth, horizontalTrackDrawable.getIntrinsicWidth());
        this.scrollbarMinimumRange = scrollbarMinimumRange;
        this.scrollbarMargin = scrollbarMargin;
        verticalThumbDrawable.setAlpha(255);
        verticalTrackDrawable.setAlpha(255);
        this.fadeAnimator.addListener(new ScrollbarFadeListener(this));
        this.fadeAnimator.addUpdateListener(new FadeUpdateListener(2, this));
        if (this.recyclerView == recyclerView) {
            return;
        }
        if (this.recyclerView != null) {
            this.recyclerView.removeItemDecoration(this);
            this.recyclerView.removeOnItemTouchListener(this);
            this.recyclerView.removeOnScrollListener(scrollListener);
            this.recyclerView.removeCallbacks(this.hideRunnable);
        }
        // These registrations are what make onDrawOver, the touch callbacks and the scroll
        // listener run for this view.
        this.recyclerView = recyclerView;
        recyclerView.addItemDecoration(this);
        this.recyclerView.addOnItemTouchListener(this);
        this.recyclerView.addOnScrollListener(scrollListener);
    }

    /**
     * Maps a thumb move to a content scroll: pixel move divided by track span, times the
     * scrollable length (range minus view length). Example: span 0..1000, range 5000, view 1000,
     * offset 2000, move 100 gives 100/1000*4000 = 400. The new position 2400 lies inside 0..4000,
     * so 400 is returned. A position below 0, or at or past the end, gives 0.
     */
    public static int computeScrollDelta(float currentPos, float newPos, int[] scrollSpan, int scrollRange, int scrollOffset, int viewLength) {
        int thumbSpan = scrollSpan[1] - scrollSpan[0];
        // A zero-width span would otherwise divide by zero.
        if (thumbSpan == 0) {
            return 0;
        }
        int availableScroll = (scrollRange - viewLength);
        int scrollDelta = (int) ((newPos - currentPos) / thumbSpan * availableScroll);
        int absScrollPos = scrollOffset + scrollDelta;
        if (absScrollPos >= availableScroll || absScrollPos < 0) {
            return 0;
        }
        return scrollDelta;
    }

    @Override
    public final void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
    }

    @Override
    public final void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
        // A size change resets state to hidden and skips drawing this frame; otherwise bars are
        // drawn only while animationState is non-zero.
        if (this.viewWidth != this.recyclerView.getWidth() || this.viewHeight != this.recyclerView.getHeight()) {
            this.viewWidth = this.recyclerView.getWidth();
            this.viewHeight = this.recyclerView.getHeight();
            setState(STATE_HIDDEN);
        } else if (this.animationState != 0) {
            int x;
            int y;
            int i;
            if (this.verticalVisible) {
                x = this.verticalThumbWidth;
                y = this.verticalThumbHeight;
                i = this.viewWidth - x;
                // Top edge of the thumb, since the offset is its center.
                int verticalThumbCenterY = this.verticalThumbOffset - (y / 2);
                this.verticalThumbDrawable.setBounds(0, 0, x, y);
                this.verticalTrackDrawable.setBounds(0, 0, this.verticalTrackWidth, this.viewHeight);
                // In RTL the bar sits at the left edge: the track draws at x 0, and the thumb is
                // mirrored by translating x then scaling by -1 so it covers 0..x. Both transforms
                // are undone in reverse order.
                if (this.recyclerView.getLayoutDirection() == View.LAYOUT_DIRECTION_RTL) {
                    this.verticalTrackDrawable.draw(c);
                    c.translate((float) x, (float) verticalThumbCenterY);
                    c.scale(-1.0f, 1.0f);
                    this.verticalThumbDrawable.draw(c);
                    c.scale(-1.0f, 1.0f);
                    c.translate((float) (-x), (float) (-verticalThumbCenterY));
                } else {
                    // LTR: shift to the right edge to draw the track, then down to the thumb top;
                    // the last translate undoes both shifts.
                    c.translate((float) i, 0.0f);
                    this.verticalTrackDrawable.draw(c);
                    c.translate(0.0f, (float) verticalThumbCenterY);
                    this.verticalThumbDrawable.draw(c);
                    c.translate((float) (-i), (float) (-verticalThumbCenterY));
                }
            }
            if (this.horizontalVisible) {
                // Here x holds the bar's top y along the bottom edge and y the thumb's left x.
                x = this.viewHeight - this.horizontalThumbHeight;
                y = this.horizontalThumbOffset - (this.horizontalThumbWidth / 2);
                i = this.horizontalThumbWidth;
                int thumbHeight = this.horizontalThumbHeight;
                this.horizontalThumbDrawable.setBounds(0, 0, i, thumbHeight);
                this.horizontalTrackDrawable.setBounds(0, 0, this.viewWidth, this.horizontalTrackHeight);
                c.translate(0.0f, (float) x);
                this.horizontalTrackDrawable.draw(c);
                c.translate((float) y, 0.0f);
                this.horizontalThumbDrawable.draw(c);
                // Restores the canvas so anything drawn afterwards is not shifted.
                c.translate((float) (-y), (float) (-x));
            }
        }
    }

    @Override
    public final boolean onInterceptTouchEvent(RecyclerView recyclerView, MotionEvent ev) {
        // Claims the gesture, so onTouchEvent gets the rest, only for a down (action 0) on a thumb
        // while visible, or for any event while already dragging.
        if (this.state == STATE_VISIBLE) {
            boolean insideVerticalTrackX = isPointOnVerticalThumb(ev.getX(), ev.getY());
            boolean insideHorizontalTrackY = isPointOnHorizontalThumb(ev.getX(), ev.getY());
            if (ev.getAction() == 0 && (insideVerticalTrackX || insideHorizontalTrackY)) {
                // When both thumbs are hit, the horizontal one wins.
                if (insideHorizontalTrackY) {
                    this.dragState = HORIZONTAL;
                    this.horizontalDragPosition = (int) ev.getX();
                } else if (insideVerticalTrackX) {
                    this.dragState = VERTICAL;
                    this.verticalDragPosition = (int) ev.getY();
                }
                setState(STATE_DRAGGING);
                return true;
            }
        } else if (this.state == STATE_DRAGGING) {
            return true;
        }
        return false;
    }

    @Override
    public final void onTouchEvent(RecyclerView recyclerView, MotionEvent me) {
        // Actions 0, 1 and 2 are MotionEvent down, up and move.
        if (this.state != STATE_HIDDEN) {
            if (me.getAction() == 0) {
                boolean insideVerticalTrackX = isPointOnVerticalThumb(me.getX(), me.getY());
                boolean insideHorizontalTrackY = isPointOnHorizontalThumb(me.getX(), me.getY());
                if (insideVerticalTrackX || insideHorizontalTrackY) {
                    if (insideHorizontalTrackY) {
                        this.dragState = HORIZONTAL;
                        this.horizontalDragPosition = (int) me.getX();
                    } else if (insideVerticalTrackX) {
                        this.dragState = VERTICAL;
                        this.verticalDragPosition = (int) me.getY();
                    }
                    setState(STATE_DRAGGING);
                }
            } else if (me.getAction() == 1 && this.state == STATE_DRAGGING) {
                // Up ends the drag; because state leaves dragging, setState posts the hide after
                // 1200 ms.
                this.verticalDragPosition = 0.0f;
                this.horizontalDragPosition = 0.0f;
                setState(STATE_VISIBLE);
                this.dragState = 0;
            } else if (me.getAction() == 2 && this.state == STATE_DRAGGING) {
                // Keeps the bars faded in during the drag.
                show();
                RecyclerView view = this.recyclerView;
                int margin = this.scrollbarMargin;
                if (this.dragState == HORIZONTAL) {
                    float currentDragX = me.getX();
                    int[] horizontalRange = this.horizontalScrollBounds;
                    horizontalRange[0] = margin;
                    horizontalRange[1] = this.viewWidth - margin;
                    // Clamps the finger to the track; for example, margin 10, width 500 and x 600
                    // give 490.
                    float boundedDragX = Math.max(margin, Math.min(horizontalRange[1], currentDragX));
                    // Positions within 2 px of the thumb center are ignored and leave the drag
                    // position unchanged.
                    if (!(Math.abs(this.horizontalThumbOffset - boundedDragX) < 2.0f)) {
                        int scrollDelta = computeScrollDelta(this.horizontalDragPosition, boundedDragX, horizontalRange, view.computeHorizontalScrollRange(),
                                view.computeHorizontalScrollOffset(), this.viewWidth);
                        if (scrollDelta != 0) {
                            view.scrollBy(scrollDelta, 0);
                        }
                        // Storing the clamped position makes the next move's delta relative to
                        // this one, even when no scroll happened.
                        this.horizontalDragPosition = boundedDragX;
                    }
                }
                if (this.dragState == VERTICAL) {
                    float currentDragY = me.getY();
                    int[] verticalRange = this.verticalScrollBounds;
                    verticalRange[0] = margin;
                    verticalRange[1] = this.viewHeight - margin;
                    float boundedDragY = Math.max(margin, Math.min(verticalRange[1], currentDragY));
                    if (!(Math.abs(this.verticalThumbOffset - boundedDragY) < 2.0f)) {
                        // Same steps as the horizontal branch, using vertical range, offset and
                        // height.
                        int scrollDelta = computeScrollDelta(this.verticalDragPosition, boundedDragY, verticalRange, view.computeVerticalScrollRange(),
                                view.computeVerticalScrollOffset(), this.viewHeight);
                        if (scrollDelta != 0) {
                            view.scrollBy(0, scrollDelta);
                        }
                        this.verticalDragPosition = boundedDragY;
                    }
                }
            }
        }
    }

    public final boolean isPointOnHorizontalThumb(float x, float y) {
        // Hit test: y in the bottom band of thumb height, and x within half the thumb width of its
        // center.
        return (y >= ((float) (this.viewHeight - this.horizontalThumbHeight)) && x >= ((float) (this.horizontalThumbOffset - (this.horizontalThumbWidth / 2))))
                && (x <= ((float) ((this.horizontalThumbWidth / 2) + this.horizontalThumbOffset)));
    }

    public final boolean isPointOnVerticalThumb(float x, float y) {
        // Hit test: x within the thumb width of the left edge in RTL or the right edge otherwise,
        // and y within half the thumb height of its center.
        return (this.recyclerView.getLayoutDirection() == View.LAYOUT_DIRECTION_RTL ? x <= ((float) this.verticalThumbWidth) : x >= ((float) (this.viewWidth - this.verticalThumbWidth))) && (y >= ((float) (this.verticalThumbOffset - (this.verticalThumbHeight / 2)))) && (y <= ((float) (this.verticalThumbHeight / 2) + this.verticalThumbOffset));
    }

    public final void setState(int state) {
        View view = this.recyclerView;
        DelayedTask hideRunnable = this.hideRunnable;
        // Entering dragging shows the pressed look and cancels any pending hide.
        if (state == STATE_DRAGGING && this.state != state) {
            this.verticalThumbDrawable.setState(PRESSED_STATE_SET);
            view.removeCallbacks(hideRunnable);
        }
        // Hidden only requests a redraw; any other state fades the bars in.
        if (state == STATE_HIDDEN) {
            view.invalidate();
        } else {
            show();
        }
        // Leaving dragging schedules the hide after 1200 ms; otherwise entering visible schedules
        // it after 1500 ms. Each posting first removes a pending one, so only one stays queued.
        if (this.state == STATE_DRAGGING && state != STATE_DRAGGING) {
            this.verticalThumbDrawable.setState(EMPTY_STATE_SET);
            view.removeCallbacks(hideRunnable);
            view.postDelayed(hideRunnable, 1200);
        } else if (state == STATE_VISIBLE) {
            view.removeCallbacks(hideRunnable);
            view.postDelayed(hideRunnable, 1500);
        }
        // Stored last because the checks above compare against the previous state.
        this.state = state;
    }

    public final void show() {
        // A fade-in starts only from 0 or FADING_OUT, cancelling the fade-out; while ANIMATING or
        // any other value it returns without restarting.
        switch (this.animationState) {
            case 0:
                break;
            case FADING_OUT:
                this.fadeAnimator.cancel();
                break;
            default:
                return;
        }
        this.animationState = ANIMATING;
        // Starts from the animator's current value, so an interrupted fade-out rises from its
        // present value to 1 over 500 ms.
        this.fadeAnimator.setFloatValues(new float[]{((Float) this.fadeAnimator.getAnimatedValue()).floatValue(), 1.0f});
        this.fadeAnimator.setDuration(500);
        this.fadeAnimator.setStartDelay(0);
        this.fadeAnimator.start();
    }
}
