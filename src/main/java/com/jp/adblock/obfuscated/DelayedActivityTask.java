package com.jp.adblock.obfuscated;

import android.app.Activity;

import com.oh.bro.activity.MainActivity;

import java.lang.ref.Reference;

/**
 * Delayed work of the main screen, picked by kind:
 * 0 runs when the window stayed unfocused for a minute with private tabs open, and starts the
 * screen-lock timer; 1 is the subscription teardown of onDestroy when it was called off the main
 * thread: it runs only if the stored activity is still this one.
 */
public final class DelayedActivityTask implements Runnable {
    public final MainActivity activity;
    public final int kind;

    public DelayedActivityTask(MainActivity activity, byte kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void run() {
        MainActivity activity = this.activity;
        switch (kind) {
            case 0:
                if (!activity.isFinishing() && !activity.hasWindowFocus()) {
                    activity.scheduleScreenLock();
                }
                return;
            case 1: {
                Reference activityRef = Subscriptions.activityRef;
                if ((activityRef != null ? (Activity) activityRef.get() : null) == activity) {
                    Subscriptions.disconnect();
                    Subscriptions.listener = null;
                    Subscriptions.activityRef = null;
                }
                return;
            }
            default:
                throw new IllegalStateException("DelayedActivityTask kind " + kind);
        }
    }
}
