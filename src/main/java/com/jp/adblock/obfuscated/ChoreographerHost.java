package com.jp.adblock.obfuscated;

import android.os.Looper;
import android.view.Choreographer;

import androidx.dynamicanimation.animation.FrameCallbackScheduler;

/**
 * Frame scheduler on the choreographer and looper of the thread that made it (make it on a looper
 * thread, the main one, since Choreographer.getInstance() needs one). FrameScheduler reads both
 * fields directly; DispatchRunnable kind 0 reposts its frame runner through postFrameCallback.
 */
public final class ChoreographerHost implements FrameCallbackScheduler {
    public final Choreographer choreographer;
    public final Looper looper;

    public ChoreographerHost() {
        this.choreographer = Choreographer.getInstance();
        this.looper = Looper.myLooper();
    }

    @Override
    public void postFrameCallback(Runnable frameCallback) {
        choreographer.postFrameCallback(new FrameCallbackWrapper(frameCallback));
    }

    @Override
    public boolean isCurrentThread() {
        return Thread.currentThread() == looper.getThread();
    }
}
