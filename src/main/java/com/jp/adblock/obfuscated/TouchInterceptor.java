package com.jp.adblock.obfuscated;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import androidx.recyclerview.widget.RecyclerView;

import kotlin.jvm.functions.Function0;

/**
 * Recognises a swipe that closes a panel. directions holds the allowed swipe directions as in
 * ItemTouchHelper: 1 up, 2 down, 4 left, 8 right. A gesture is tracked only when canStart answers
 * true at its ACTION_DOWN and no child has asked the parent not to intercept. Once the finger has
 * travelled far enough in an allowed direction, mostly along that axis, onSwipe runs and the rest
 * of the gesture is claimed.
 */
public final class TouchInterceptor implements RecyclerView.OnItemTouchListener, View.OnTouchListener {
    public static final int UP = 1;
    public static final int DOWN = 2;
    public static final int LEFT = 4;
    public static final int RIGHT = 8;

    public final Function0 canStart;
    public final int directions;
    public final Function0 onSwipe;
    /** Distance a swipe must cover, in pixels. */
    public final int swipeDistance;
    public final int touchSlop;
    public boolean disallowed;
    public boolean tracking;
    public boolean claimed;
    public float downX;
    public float downY;

    public TouchInterceptor(Context context, Function0 canStart, int directions, Function0 onSwipe) {
        this.canStart = canStart;
        this.directions = directions;
        this.onSwipe = onSwipe;
        this.touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        this.swipeDistance = Math.max(touchSlop * 3, (int) (72 * context.getResources().getDisplayMetrics().density));
    }

    public final void setDisallowed(boolean disallowed) {
        this.disallowed = disallowed;
        if (disallowed) {
            tracking = false;
        }
    }

    /** Feeds one event of the gesture; true once the gesture is a swipe and has been handled. */
    public final boolean onInterceptTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN: {
                // A new gesture clears a request not to intercept made during the previous one.
                disallowed = false;
                claimed = false;
                downX = event.getRawX();
                downY = event.getRawY();
                Object start = canStart.invoke();
                tracking = Boolean.TRUE.equals(start);
                return false;
            }
            case MotionEvent.ACTION_MOVE: {
                if (claimed) {
                    return true;
                }
                if (!tracking || disallowed) {
                    return false;
                }
                float dx = event.getRawX() - downX;
                float dy = event.getRawY() - downY;
                float adx = Math.abs(dx);
                float ady = Math.abs(dy);
                boolean vertical = ady > adx * 2;
                boolean horizontal = adx > ady * 2;
                int direction = 0;
                if (vertical && ady >= swipeDistance) {
                    direction = dy > 0 ? DOWN : UP;
                } else if (horizontal && adx >= swipeDistance) {
                    direction = dx > 0 ? RIGHT : LEFT;
                } else if ((adx > touchSlop || ady > touchSlop) && !vertical && !horizontal) {
                    // A diagonal drag is not a swipe, so the gesture is left to the children.
                    tracking = false;
                }
                if (direction != 0) {
                    tracking = false;
                    if ((directions & direction) != 0) {
                        claimed = true;
                        onSwipe.invoke();
                        return true;
                    }
                }
                return false;
            }
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL: {
                boolean wasClaimed = claimed;
                tracking = false;
                claimed = false;
                return wasClaimed;
            }
            default:
                return claimed;
        }
    }

    @Override
    public final boolean onInterceptTouchEvent(RecyclerView recyclerView, MotionEvent event) {
        return onInterceptTouchEvent(event);
    }

    @Override
    public final void onTouchEvent(RecyclerView recyclerView, MotionEvent event) {
        onInterceptTouchEvent(event);
    }

    @Override
    public final void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
        setDisallowed(disallowIntercept);
    }

    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        boolean handled = onInterceptTouchEvent(event);
        // The down event is taken while a swipe may start, so the moves that follow arrive here.
        return handled || (event.getActionMasked() == MotionEvent.ACTION_DOWN && tracking);
    }
}
