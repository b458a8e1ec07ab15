package com.jp.adblock.obfuscated;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

/**
 * Touch listener for swipe-away views. A sideways fling slides the view out (slideOutLeft /
 * slideOutRight); an up or down fling asks tryDismiss, whose result consumes the gesture; an up
 * or down drag of at least 48 dp that ends without a fling calls finishDismiss on release. The
 * hooks do nothing here and tryDismiss declines, so subclasses pick what they handle.
 */
public abstract class SwipeGestureListener implements View.OnTouchListener {
    public final GestureDetector detector;
    public final float dragThreshold;
    public boolean flung;
    public float dragDistance;

    public SwipeGestureListener(Context context) {
        this.dragThreshold = 48.0F * context.getResources().getDisplayMetrics().density;
        this.detector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent event) {
                flung = false;
                dragDistance = 0.0F;
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent start, MotionEvent current, float distanceX, float distanceY) {
                if (start != null) {
                    dragDistance = current.getY() - start.getY();
                }
                return false;
            }

            @Override
            public boolean onFling(MotionEvent start, MotionEvent end, float velocityX, float velocityY) {
                flung = true;
                if (Math.abs(velocityX) > Math.abs(velocityY)) {
                    if (velocityX < 0) {
                        slideOutLeft();
                    } else {
                        slideOutRight();
                    }
                    return true;
                }
                return tryDismiss();
            }
        });
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        boolean handled = this.detector.onTouchEvent(event);
        if (event.getActionMasked() == MotionEvent.ACTION_UP && !this.flung
                && Math.abs(this.dragDistance) >= this.dragThreshold) {
            finishDismiss();
            handled = true;
        }
        return handled;
    }

    public boolean tryDismiss() {
        return false;
    }

    public void finishDismiss() {
    }

    public void slideOutLeft() {
    }

    public void slideOutRight() {
    }
}
