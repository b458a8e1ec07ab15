package com.jp.adblock.obfuscated;

import android.util.Log;

import java.util.function.Consumer;

/**
 * Runs when the exit cleanup failed: the failure is logged and, when leaving was asked, the
 * browser still closes.
 */
public final class ClearDataOnExitCallback implements Consumer<Object> {
    public final TabManager tabManager;
    public final boolean exit;

    public ClearDataOnExitCallback(TabManager tabManager, boolean exit) {
        this.tabManager = tabManager;
        this.exit = exit;
    }

    @Override
    public final void accept(Object error) {
        Log.e("MyTabMgr", "Exit cleanup failed", (Throwable) error);
        if (exit && !tabManager.mainActivity.isFinishing()) {
            tabManager.mainActivity.finishAndRemoveTask();
        }
    }
}
