package com.jp.adblock.obfuscated;

import android.content.Intent;

import com.oh.bro.activity.MainActivity;

/** Handles a launch intent after the current message (posted once tabs were restored). */
public final class IntentHandlerTask implements Runnable {
    public final MainActivity activity;
    public final Intent intent;

    public IntentHandlerTask(MainActivity activity, Intent intent) {
        this.activity = activity;
        this.intent = intent;
    }

    @Override
    public final void run() {
        if (!activity.isFinishing() && !activity.isDestroyed()) {
            activity.handleIntent(intent);
        }
    }
}
