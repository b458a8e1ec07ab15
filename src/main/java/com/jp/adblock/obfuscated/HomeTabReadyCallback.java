package com.jp.adblock.obfuscated;

import androidx.core.util.Supplier;

/**
 * Runs the waiting action once the home tab opened for it is ready (kind 0).
 */
public final class HomeTabReadyCallback implements CompletionCallback {
    public final Supplier action;
    public final int kind;

    public HomeTabReadyCallback(Supplier action, byte kind) {
        this.action = action;
        this.kind = kind;
    }

    @Override
    public final void onComplete() {
        switch (kind) {
            default:
                action.get();
                return;
        }
    }
}
