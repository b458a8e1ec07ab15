package com.jp.adblock.obfuscated;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.customview.widget.ViewDragHelper;

/**
 * The drag helper of the swipe-down layouts (MyBaseLayout, MyGenericBaseLayout and the quick-look
 * container). The dragging itself is done by AndroidX's ViewDragHelper; this class only hands its
 * callbacks to the layout's DragCallback, whose methods carry the app's own names:
 * getViewDragRange is the horizontal clamp, clampDragPosition the vertical clamp and getEdgeFlags
 * the vertical drag range.
 */
public final class DragHelper {
    public final ViewDragHelper helper;
    public final DragCallback callback;

    public DragHelper(Context context, ViewGroup parent, DragCallback callback) {
        this.callback = callback;
        this.helper = ViewDragHelper.create(parent, new Bridge(callback));
    }

    /** Advances a running settle by one frame; true while the captured view is still moving. */
    public final boolean isSettling() {
        return helper.continueSettling(true);
    }

    public final boolean isDragging() {
        return helper.getViewDragState() == ViewDragHelper.STATE_DRAGGING;
    }

    public final boolean shouldInterceptTouchEvent(MotionEvent event) {
        return helper.shouldInterceptTouchEvent(event);
    }

    public final void processTouchEvent(MotionEvent event) {
        helper.processTouchEvent(event);
    }

    /** Starts moving child to (left, top); the caller invalidates so computeScroll drives it. */
    public final boolean smoothSlideViewTo(View child, int left, int top) {
        return helper.smoothSlideViewTo(child, left, top);
    }

    public final boolean settleView(View child, int left, int top) {
        return helper.smoothSlideViewTo(child, left, top);
    }

    public final boolean slideViewTo(View child, int left, int top) {
        return helper.smoothSlideViewTo(child, left, top);
    }

    /** Going back to state 0 (idle) stops whatever drag or settle is running. */
    public final void dispatchState(int state) {
        if (state == ViewDragHelper.STATE_IDLE) {
            helper.abort();
        }
    }

    static final class Bridge extends ViewDragHelper.Callback {
        final DragCallback target;

        Bridge(DragCallback target) {
            this.target = target;
        }

        @Override
        public boolean tryCaptureView(View child, int pointerId) {
            return target.tryCaptureView(child, pointerId);
        }

        @Override
        public void onViewDragStateChanged(int state) {
            target.onViewDragStateChanged(state);
            if (state == ViewDragHelper.STATE_IDLE) {
                target.onDragStateIdle();
            }
        }

        @Override
        public void onViewPositionChanged(View changedView, int left, int top, int dx, int dy) {
            target.onViewPositionChanged(changedView, left, top);
        }

        @Override
        public void onViewCaptured(View capturedChild, int activePointerId) {
            target.onViewCaptured(capturedChild, activePointerId);
        }

        @Override
        public void onViewReleased(View releasedChild, float xvel, float yvel) {
            target.onViewReleased(releasedChild, xvel, yvel);
        }

        @Override
        public void onEdgeTouched(int edgeFlags, int pointerId) {
            target.onEdgeTouched(edgeFlags, pointerId);
        }

        @Override
        public int getViewHorizontalDragRange(View child) {
            return target.getViewHorizontalDragRange(child);
        }

        @Override
        public int getViewVerticalDragRange(View child) {
            return target.getEdgeFlags();
        }

        @Override
        public int clampViewPositionHorizontal(View child, int left, int dx) {
            return target.getViewDragRange(child, left);
        }

        @Override
        public int clampViewPositionVertical(View child, int top, int dy) {
            return target.clampDragPosition(child, top);
        }
    }
}
