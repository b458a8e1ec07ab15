package com.jp.adblock.obfuscated;

import android.util.Log;

import com.oh.bro.activity.MainActivity;

import java.util.function.Consumer;

/**
 * Failure handlers of the main screen's tab start-up, picked by kind: 0 for setting up the tab
 * manager, 1 for opening the saved tabs. The failure is logged and start-up goes on as if the
 * step had finished (kind 0 runs the set-up's ready task, kind 1 the restore's result task), so
 * a failure never leaves the screen waiting for tabs.
 */
public final class TabReadyHandler implements Consumer<Object> {
    public final MainActivity activity;
    public final int kind;

    public TabReadyHandler(MainActivity activity, byte kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void accept(Object error) {
        MainActivity activity = this.activity;
        switch (kind) {
            case 0:
                Log.e("MainActivity", "Setting up the tabs failed", (Throwable) error);
                new ActivityTask(activity, (byte) 3).run();
                return;
            case 1:
                Log.e("MainActivity", "Opening the saved tabs failed", (Throwable) error);
                new ActivityTask(activity, (byte) 16).run();
                return;
            default:
                throw new IllegalStateException("TabReadyHandler kind " + kind);
        }
    }
}
