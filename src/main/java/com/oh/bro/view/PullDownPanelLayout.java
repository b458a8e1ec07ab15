/*
 * A FrameLayout with a sheet (child 0) and an optional action bar (child 1), where vertical drags
 * that begin on the sheet move it down by translationY within 0 to maxOffset. dispatchTouchEvent
 * sees every event before the children and decides when a gesture becomes a drag. At that point it
 * cancels the children's touch and sends each move through onDragMove to moveSheet, which splits
 * the delta between scrolling scrollingChild and moving the sheet. endDrag reads the release
 * velocity, starts an OverScroller fling and posts flingRunnable. onMeasure sets maxOffset and
 * keeps offset within it, and requestChildRectangleOnScreen raises the sheet so a requested area
 * is not hidden behind the action bar.
 */
package com.oh.bro.view;

import android.content.Context;
import android.graphics.Rect;
import android.text.Layout;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewParent;
import android.widget.FrameLayout;
import android.widget.OverScroller;
import android.widget.TextView;

import com.jp.adblock.obfuscated.CompatUtils;
import com.jp.adblock.obfuscated.DelayedTask;
import com.jp.adblock.obfuscated.DensityUtils;
import com.jp.adblock.obfuscated.MathUtils;
import com.jp.commons.MyScreen;

public final class PullDownPanelLayout extends FrameLayout {

    public final int touchSlop;
    public final int minFlingVelocity;
    public final int maxFlingVelocity;
    public final OverScroller scroller;
    /**
     * Reused by isTouchInView so hit tests do not allocate.
     */
    public final Rect tempRect = new Rect();

    public float initialX;
    public float initialY;
    public boolean dragging;
    public long downTime;
    public float lastY;
    public boolean ignoreNextMove;
    public VelocityTracker velocityTracker;
    /**
     * Fractional scroll carried between scrollChildBy calls, because scrollTo only accepts whole
     * pixels.
     */
    public float scrollRemainder;
    /**
     * Current downward translation of the sheet, kept between 0 and maxOffset by moveSheet and
     * onMeasure.
     */
    public float offset;
    /**
     * Zero disables dragging, because dispatchTouchEvent only starts a drag when this is positive.
     */
    public int maxOffset;
    public View scrollingChild;
    /**
     * Fixed at ACTION_DOWN; decides whether moves and flings involve scrollingChild for the whole
     * gesture.
     */
    public boolean touchOnScrollingChild;
    public boolean flingFromChild;
    public int flingPhase;

    public final DelayedTask flingRunnable = new DelayedTask(18, this);

    public final View getScrollingChild() {
        return scrollingChild;
    }

    public final void setScrollingChild(View _scrollingChild) {
        scrollingChild = _scrollingChild;
    }

    public PullDownPanelLayout(Context context) {
        this(context, null);
    }

    public PullDownPanelLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        minFlingVelocity = ViewConfiguration.get(context).getScaledMinimumFlingVelocity();
        maxFlingVelocity = ViewConfiguration.get(context).getScaledMaximumFlingVelocity();
        scroller = new OverScroller(context);
    }

    private View getSheet() {
        return getChildCount() > 0 ? getChildAt(0) : null;
    }

    private View getActionBar() {
        return getChildCount() > 1 ? getChildAt(1) : null;
    }

    private float getViewSpringOffset(View child) {
        // The action bar is never translated, so its hit rect must not be shifted by the sheet
        // offset.
        return child == getActionBar() ? 0f : offset;
    }

    private void setViewOffset(View child, float value) {
        if (child == null) return;
        if (child.getTranslationY() != value) {
            child.setTranslationY(value);
        }
    }
    
    private void setOffset(float value) {
        offset = value;
        setViewOffset(getSheet(), value);
    }

    public final boolean isTouchInView(View child, float x, float y) {
        final Rect rect = tempRect;
        if (child == null || !child.isShown()) return false;
        try {
            child.getDrawingRect(rect);
            // Converts the child's drawing rect into this layout's coordinates; a view that is not
            // a descendant throws and is treated as a miss.
            offsetDescendantRectToMyCoords(child, rect);
            rect.offset(0, (int) getViewSpringOffset(child));
            return rect.contains((int) x, (int) y);
        } catch (IllegalArgumentException ignore) { }
        return false;
    }

    @Override
    public final boolean dispatchTouchEvent(MotionEvent event) {
        final int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN) {
            // A new touch stops any fling still running.
            if (!scroller.isFinished()) {
                scroller.abortAnimation();
            }
            dragging = false;
            initialX = event.getX();
            initialY = event.getY();
            lastY = event.getY();
            downTime = event.getEventTime();
            touchOnScrollingChild = isTouchInView(scrollingChild, event.getX(), event.getY());
            if (velocityTracker != null) {
                velocityTracker.recycle();
            }
            velocityTracker = null;
            velocityTracker = VelocityTracker.obtain();
        } else if (action == MotionEvent.ACTION_MOVE && !dragging && maxOffset > 0) {
            final float dy = event.getY() - initialY;
            final float dx = event.getX() - initialX;
            // A drag starts when vertical movement reaches the touch slop, is at least 1.5 times
            // the horizontal movement and comes before the long-press timeout; e.g. slop 8, dy 12
            // and dx 6 pass, because 12 ≥ 9.
            if (Math.abs(dy) >= touchSlop &&
                    Math.abs(dy) >= Math.abs(dx) * 1.5f &&
                    event.getEventTime() - downTime < ViewConfiguration.getLongPressTimeout()) {
                final View sheet = getSheet();
                if (sheet != null &&
                        initialY >= sheet.getTop() + sheet.getTranslationY() && (getActionBar() == null || !isTouchInView(getActionBar(), initialX, initialY))) {
                    dragging = true;
                    lastY = event.getY();
                    ignoreNextMove = false;
                    scrollRemainder = 0;
                    final ViewParent parent = getParent();
                    if (parent != null) {
                        parent.requestDisallowInterceptTouchEvent(true);
                    }
                    // A copied ACTION_CANCEL tells the children to drop the gesture they had
                    // started, before this layout takes over.
                    final MotionEvent cancel = MotionEvent.obtain(event);
                    cancel.setAction(MotionEvent.ACTION_CANCEL);
                    super.dispatchTouchEvent(cancel);
                    cancel.recycle();
                }
            }
        }
        if (velocityTracker != null) {
            velocityTracker.addMovement(event);
        }
        if (!dragging) {
            boolean handled = super.dispatchTouchEvent(event);
            // The tracker is released at the end of every gesture that never became a drag.
            if (event.getActionMasked() == MotionEvent.ACTION_UP || event.getActionMasked() == MotionEvent.ACTION_CANCEL) {
                if (velocityTracker != null) {
                    velocityTracker.recycle();
                }
                velocityTracker = null;
            }
            return handled;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                onDragMove(event);
                return true;
            case MotionEvent.ACTION_UP:
                // The final movement is applied before ending the drag, so the release position
                // counts.
                onDragMove(event);
                endDrag(false);
                return true;
            case MotionEvent.ACTION_CANCEL:
                endDrag(true);
                return true;
            case MotionEvent.ACTION_POINTER_DOWN:
            case MotionEvent.ACTION_POINTER_UP:
                // A pointer change would make the next Y jump, so the next move only resyncs
                // lastY.
                ignoreNextMove = true;
                return true;
        }
        return true;
    }
    
    public final void onDragMove(MotionEvent event) {
        if (ignoreNextMove) {
            ignoreNextMove = false;
            lastY = event.getY();
            return;
        }
        final float dy = (event.getY() - lastY);
        lastY = event.getY();
        moveSheet(dy, touchOnScrollingChild);
    }

    /**
     * Scrolls the child vertically within its text bounds.
     * @return The amount actually scrolled
     */
    public final float scrollChildBy(View child, float delta) {
        // Stays 0 for anything other than a TextView with a layout, so the scroll can only clamp
        // to 0.
        int maxScroll = 0;
        if (child instanceof TextView) {
            final TextView textView = (TextView) child;
            final Layout layout = textView.getLayout();
            if (layout != null) {
                final int fullHeight = layout.getHeight();
                final int innerHeight = (textView.getHeight() - textView.getPaddingTop() - textView.getPaddingBottom());
                maxScroll = Math.max(0, fullHeight - innerHeight);
            }
        }
        // E.g. scrollY 10, remainder 0.4 and delta -3 clamp to 7.4, so scrolled is -3, the view
        // scrolls to 7 and 0.4 carries over.
        float scrollY = MathUtils.clamp(child.getScrollY() + scrollRemainder + delta, 0, maxScroll);
        final float scrolled = scrollY - (child.getScrollY() + scrollRemainder);
        int s = (int) scrollY;
        scrollRemainder = scrollY - s;
        if (s != child.getScrollY()) {
            child.scrollTo(child.getScrollX(), s);
        }
        return scrolled;
    }

    /**
     * Move the sheet up or down.
     * @param delta The dragging amount
     * @param handleScroll Whether the child view should be scrolled first.
     * @return The remaining amount that can't be used
     */
    public final float moveSheet(float delta, boolean handleScroll) {
        final View child = handleScroll ? scrollingChild : null;
        if (delta > 0) {
            // Budge content up if possible
            if (child != null) {
                // Pulling down scrolls the child toward its top first, and the negative return
                // shrinks delta; e.g. delta 10 with the child at scrollY 4 leaves 6 to move the
                // sheet.
                delta += scrollChildBy(child, -delta);
            }
            // Move the sheet by as much as the remaining room allows
            final float change = Math.min(delta, maxOffset - offset);
            setOffset(offset + change);
            // Return the remaining delta
            return delta - change;
        }
        if (delta < 0) {
            // Pushing up raises the sheet first, and any leftover scrolls the child; e.g. delta
            // -10 at offset 4 sets offset to 0 and scrolls the child by 6.
            final float change = Math.min(-delta, offset);
            setOffset(offset - change);
            delta += change;
            if (child != null && delta < 0) {
                delta += scrollChildBy(child, -delta);
            }
        }
        return delta;
    }

    public final void endDrag(boolean cancelled) {
        dragging = false;
        // Find velocity
        VelocityTracker tracker = velocityTracker;
        if (tracker != null) {
            // Velocity is in pixels per second and capped at maxFlingVelocity.
            tracker.computeCurrentVelocity(1000, maxFlingVelocity);
        }
        float velocity = tracker != null ? tracker.getYVelocity() : 0;
        if (velocityTracker != null) {
            velocityTracker.recycle();
        }
        velocityTracker = null;
        // A cancelled gesture or a slow release never flings.
        if (!cancelled && Math.abs(velocity) > minFlingVelocity) {
            final int vel = CompatUtils.roundToInt(velocity);
            flingPhase = 0;
            flingFromChild = touchOnScrollingChild;
            // The fling starts at 0 with very wide Y bounds; whether it began on the scrolling
            // child is recorded for flingRunnable.
            scroller.fling(0, 0, 0, vel, 0, 0, Integer.MIN_VALUE / 2, Integer.MAX_VALUE / 2);
            postOnAnimation(flingRunnable);
        }
    }

    @Override
    public final void onDetachedFromWindow() {
        // Stops the fling, the pending runnable and velocity tracking so nothing outlives the
        // window.
        scroller.abortAnimation();
        removeCallbacks(flingRunnable);
        if (velocityTracker != null) {
            velocityTracker.recycle();
        }
        velocityTracker = null;
        dragging = false;
        super.onDetachedFromWindow();
    }
    
    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // With an unspecified height there is no size to cap, so maxOffset and offset are left as
        // they are.
        if (View.MeasureSpec.getMode(heightMeasureSpec) == View.MeasureSpec.UNSPECIFIED) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            return;
        }
        int maxHeight = View.MeasureSpec.getSize(heightMeasureSpec);
        if (MyScreen.INSTANCE.isTab()) {
            // On tablets the children are measured at most 560dp tall, while the layout still
            // reports the full height below.
            maxHeight = Math.min(maxHeight, DensityUtils.dpToPx(560.0F));
        }
        super.onMeasure(widthMeasureSpec, View.MeasureSpec.makeMeasureSpec(maxHeight, View.MeasureSpec.EXACTLY));
        setMeasuredDimension(getMeasuredWidth(), View.MeasureSpec.getSize(heightMeasureSpec));
        final int prevOffset = maxOffset;
        // Only mobile portrait allows pulling down; e.g. 1600 px, a 150 px action bar and 120dp =
        // 360 px give 1090.
        maxOffset = MyScreen.isMobilePortrait(getContext()) ? Math.max(0, maxHeight - (getActionBar() != null ? getActionBar().getMeasuredHeight() : 0) - DensityUtils.dpToPx(120.0F)) : 0;
        // A sheet that was fully down stays fully down at the new maximum; otherwise offset is
        // clamped into range.
        setOffset((prevOffset > 0 && offset >= prevOffset) ? maxOffset : MathUtils.clamp(offset, 0, maxOffset));
    }
    
    @Override
    public final boolean requestChildRectangleOnScreen(View child, Rect rect, boolean immediate) {
        final View actionBar = getActionBar();
        // Only acts when idle and pulled down, so it never fights a drag or a fling.
        if (!dragging && scroller.isFinished() && child == getSheet() && actionBar != null && offset > 0) {
            // How far the rect's bottom reaches past the gap between the sheet's visual top and
            // the action bar; the sheet rises by that much, but not below 0.
            final float needOffset = rect.bottom - (actionBar.getTop() - (child.getTop() + child.getTranslationY()));
            if (needOffset > 0) {
                setOffset(Math.max(0, offset - needOffset));
                return true;
            }
        }
        return super.requestChildRectangleOnScreen(child, rect, immediate);
    }
}
