/*
 * Handles drag gestures for one drawer of a DrawerLayout on the side given by gravity (3 or 5, as
 * in Gravity.LEFT and Gravity.RIGHT). dragHelper must be assigned before drags start, because edge
 * touches, state changes and releases all call through it. Moves are horizontal only. Position
 * changes feed the drawer a 0-to-1 open fraction, and releases choose the settle position from
 * fling direction or, with no fling, from the stored weight.
 */
package com.jp.adblock.obfuscated;

import android.view.View;

import androidx.drawerlayout.widget.DrawerLayout;

public final class DrawerDragCallback extends DragCallback {
    /**
     * Not set by the constructor; callbacks throw NullPointerException until it is assigned.
     */
    public ViewDragHelper dragHelper;
    /**
     * Posted 160 ms after the drag goes idle.
     */
    public final DelayedTask peekRunnable;
    public final DrawerLayout drawerLayout;
    public final int gravity;

    public DrawerDragCallback(DrawerLayout drawerLayout, int gravity) {
        this.drawerLayout = drawerLayout;
        this.peekRunnable = new DelayedTask(5, this);
        this.gravity = gravity;
    }

    @Override
    public final boolean tryCaptureView(View view, int pointerId) {
        return DrawerLayout.k(view) && this.drawerLayout.b(view, this.gravity) && this.drawerLayout.g(view) == 0;
    }

    @Override
    public final int getViewDragRange(View view, int direction) {
        if (this.drawerLayout.b(view, 3)) {
            // For gravity 3 the left edge is clamped to [-width, 0]: with width 300, a request of
            // 50 gives 0 and a request of −400 gives −300. The other branch clamps it to
            // [parentWidth − width, parentWidth], which is [780, 1080] for a 300 px view in a 1080
            // px parent.
            return Math.max(-view.getWidth(), Math.min(direction, 0));
        }
        int width = this.drawerLayout.getWidth();
        return Math.max(width - view.getWidth(), Math.min(direction, width));
    }

    @Override
    public final int clampDragPosition(View view, int top) {
        // Keeps the current top, so drags never move the drawer vertically.
        return view.getTop();
    }

    @Override
    public final int getViewHorizontalDragRange(View view) {
        if (DrawerLayout.k(view)) {
            return view.getWidth();
        }
        return 0;
    }

    @Override
    public final void onEdgeTouched(int edgeFlags, int pointerId) {
        View edgeDrawer;
        DrawerLayout drawerLayout = this.drawerLayout;
        // Edge flag bit 1 picks the gravity-3 drawer, and every other edge picks the gravity-5
        // drawer.
        if ((edgeFlags & 1) == 1) {
            edgeDrawer = drawerLayout.e(3);
        } else {
            edgeDrawer = drawerLayout.e(5);
        }
        if (edgeDrawer != null && drawerLayout.g(edgeDrawer) == 0) {
            ViewDragHelper dragHelper = this.dragHelper;
            dragHelper.b(edgeDrawer, pointerId);
        }
    }

    @Override
    public final void onDragStateIdle() {
        this.drawerLayout.postDelayed(this.peekRunnable, 160);
    }

    @Override
    public final void onViewCaptured(View view, int activePointerId) {
        int otherGravity;
        ((WeightedLayoutParams) view.getLayoutParams()).autoHide = false;
        int gravity = this.gravity;
        if (gravity == 3) {
            otherGravity = 5;
        } else {
            otherGravity = 3;
        }
        DrawerLayout drawerLayout = this.drawerLayout;
        View otherDrawer = drawerLayout.e(otherGravity);
        if (otherDrawer != null) {
            drawerLayout.c(otherDrawer, true);
        }
    }

    @Override
    public final void onViewDragStateChanged(int state) {
        View t = dragHelper.t;
        this.drawerLayout.r(t, state);
    }

    @Override
    public final void onViewPositionChanged(View changedView, int left, int top) {
        int childWidth = changedView.getWidth();
        float depthScale;
        DrawerLayout drawerLayout = this.drawerLayout;
        if (drawerLayout.b(changedView, 3)) {
            // The fraction is the visible width over the full width. Width 300 at left −120 gives
            // 180/300 = 0.6; on the other side, 1080 − 900 = 180 gives 0.6 too.
            depthScale = (childWidth + left);
        } else {
            int i = drawerLayout.getWidth() - left;
            depthScale = i;
        }
        float dragFraction = depthScale / childWidth;
        drawerLayout.o(changedView, dragFraction);
        // A fully hidden drawer (fraction 0) becomes INVISIBLE (4), and any other fraction makes
        // it VISIBLE (0).
        int i2 = dragFraction == 0.0f ? 4 : 0;
        changedView.setVisibility(i2);
        drawerLayout.invalidate();
    }

    @Override
    public final void onViewReleased(View releasedChild, float xvel, float yvel)
    {
        int i = 0;
        int[] iArr = DrawerLayout.E;
        float offset = ((WeightedLayoutParams) releasedChild.getLayoutParams()).weight;
        int childWidth = releasedChild.getWidth();
        int left;
        DrawerLayout drawerLayout = this.drawerLayout;
        if (drawerLayout.b(releasedChild, 3)) {
            // A fling toward the open side opens it; with zero velocity a weight above 0.5 opens
            // it. Weight 0.6 with xvel 0 settles at left 0.
            if (xvel > 0.0f || (xvel == 0.0f && offset > 0.5f)) {
                left = i;
            } else {
                left = -childWidth;
            }
            ViewDragHelper dragHelper = this.dragHelper;
            dragHelper.p(left, releasedChild.getTop());
            drawerLayout.invalidate();
        } else {
            // i is reused here as the parent width, so opening puts the view's left at width −
            // childWidth.
            i = drawerLayout.getWidth();
            if (xvel < 0.0f || (xvel == 0.0f && offset > 0.5f)) {
                left = i - childWidth;
            } else {
                left = i;
            }
            ViewDragHelper dragHelper2 = this.dragHelper;
            dragHelper2.p(left, releasedChild.getTop());
            drawerLayout.invalidate();
        }
    }
}
