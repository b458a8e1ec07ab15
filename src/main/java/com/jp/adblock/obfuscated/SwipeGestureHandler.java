package com.jp.adblock.obfuscated;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

/**
 * Touch listener that turns touches into three calls: a downward fling (steeper than it is wide)
 * is onSwipeDown, a tap is onSingleTap, and lifting or cancelling the touch is onRelease. A true
 * result consumes the touch.
 */
public abstract class SwipeGestureHandler implements View.OnTouchListener {
    public final GestureDetector detector;

    public SwipeGestureHandler(Context context) {
        this.detector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent event) {
                return true;
            }

            @Override
            public boolean onSingleTapUp(MotionEvent event) {
                onSingleTap();
                return true;
            }

            @Override
            public boolean onFling(MotionEvent start, MotionEvent end, float velocityX, float velocityY) {
                if (velocityY > 0 && Math.abs(velocityY) > Math.abs(velocityX)) {
                    return onSwipeDown();
                }
                return false;
            }
        });
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        boolean handled = this.detector.onTouchEvent(event);
        int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            handled |= onRelease();
        }
        return handled;
    }

    public abstract boolean onSwipeDown();

    public abstract void onSingleTap();

    public abstract boolean onRelease();
}
