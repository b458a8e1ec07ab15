package com.jp.adblock.obfuscated;

import android.content.Intent;

import com.oh.bro.activity.MainActivity;

/**
 * An intent that arrived while the app lock was up, handled once the app is unlocked. As in
 * onNewIntent, it opens in the background unless the activity was stopped in between.
 */
public final class NewIntentTask implements Runnable {
    public final MainActivity activity;
    public final Intent intent;

    public NewIntentTask(MainActivity activity, Intent intent) {
        this.activity = activity;
        this.intent = intent;
    }

    @Override
    public final void run() {
        MainActivity activity = this.activity;
        if (activity.isFinishing() || activity.isDestroyed()) {
            return;
        }
        activity.handleNewIntent(intent, !activity.isFirstStart);
    }
}
