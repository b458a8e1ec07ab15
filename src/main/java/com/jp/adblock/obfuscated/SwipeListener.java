package com.jp.adblock.obfuscated;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

/**
 * Touch listener that reports swipes and taps through overridable hooks. The gestures are read by
 * MultiGestureListener kind 2: a fling longer and faster than 50 px is a swipe left, right or up
 * by its dominant axis. Every hook declines by default.
 */
public abstract class SwipeListener implements View.OnTouchListener {
    public final GestureDetector detector;

    public SwipeListener(Context context) {
        this.detector = new GestureDetector(context, new MultiGestureListener(2, this));
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        return this.detector.onTouchEvent(event);
    }

    public void onSwipeLeft() {
    }

    public void onSwipeRight() {
    }

    public void onSwipeUp() {
    }

    public boolean onDoubleTap() {
        return false;
    }

    public void onLongPress() {
    }

    public boolean onSingleTapUp() {
        return false;
    }
}
