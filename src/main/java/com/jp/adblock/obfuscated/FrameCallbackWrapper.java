package com.jp.adblock.obfuscated;

import android.view.Choreographer;

/**
 * Runs a runnable on the next frame; the frame time is not passed on, the runnable reads the
 * clock itself.
 */
public final class FrameCallbackWrapper implements Choreographer.FrameCallback {
    public final Runnable runnable;

    public FrameCallbackWrapper(Runnable runnable) {
        this.runnable = runnable;
    }

    @Override
    public void doFrame(long frameTimeNanos) {
        runnable.run();
    }
}
