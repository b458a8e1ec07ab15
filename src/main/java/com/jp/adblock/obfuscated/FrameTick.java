package com.jp.adblock.obfuscated;

import android.view.Choreographer;

/**
 * Runs the task once on the next display frame.
 */
public final class FrameTick implements Choreographer.FrameCallback {
    public final Runnable task;

    public FrameTick(Runnable task) {
        this.task = task;
    }

    @Override
    public void doFrame(long frameTimeNanos) {
        task.run();
    }
}
