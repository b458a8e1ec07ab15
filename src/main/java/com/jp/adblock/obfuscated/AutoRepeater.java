package com.jp.adblock.obfuscated;

import android.annotation.SuppressLint;
import android.view.MotionEvent;
import android.view.View;

/**
 * Press-and-hold repeat for a button: a tap runs the action once; holding it runs the action once,
 * then again every REPEAT_DELAY ms after an initial INITIAL_DELAY, until the finger lifts, the
 * button is disabled or stop is called. onStart and onEnd bracket a held press.
 */
public final class AutoRepeater implements View.OnTouchListener, Runnable {
    public static final int INITIAL_DELAY = 400;
    public static final int REPEAT_DELAY = 80;

    public final View button;
    public final Runnable action;
    public final Runnable onStart;
    public final Runnable onEnd;
    public boolean repeating;

    public AutoRepeater(View button, Runnable action, Runnable onStart, Runnable onEnd) {
        this.button = button;
        this.action = action;
        this.onStart = onStart;
        this.onEnd = onEnd;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                if (!v.isEnabled()) {
                    return false;
                }
                v.setPressed(true);
                repeating = true;
                onStart.run();
                action.run();
                v.postDelayed(this, INITIAL_DELAY);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                v.setPressed(false);
                stop();
                return true;
            default:
                return true;
        }
    }

    /** One repeat tick, rescheduled while the button is held and enabled. */
    @Override
    public final void run() {
        if (!repeating) {
            return;
        }
        if (!button.isEnabled()) {
            stop();
            return;
        }
        action.run();
        button.postDelayed(this, REPEAT_DELAY);
    }

    public final void stop() {
        button.removeCallbacks(this);
        if (repeating) {
            repeating = false;
            onEnd.run();
        }
    }
}
