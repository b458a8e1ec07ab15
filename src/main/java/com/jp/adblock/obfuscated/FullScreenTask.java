/*
 * Carries the full-screen flag and the activity so the switch can be posted now and applied later,
 * when run dispatches on kind.
 */
package com.jp.adblock.obfuscated;

import com.jp.commons.MyScreen;
import com.oh.bro.activity.MainActivity;

/** Posted switch of the main screen into or out of full screen (kind 1). */
public final class FullScreenTask implements Runnable {
    public final boolean fullScreen;
    public final MainActivity activity;
    public final int kind;

    public FullScreenTask(boolean fullScreen, MainActivity activity, byte kind) {
        this.fullScreen = fullScreen;
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 1:
                MyScreen.setFullScreen(activity, fullScreen);
                return;
            // Any kind other than 1 fails only when run, not when built, and the message names the
            // kind.
            default:
                throw new IllegalStateException("FullScreenTask kind " + kind);
        }
    }
}
