/*
 * Keeps a list of frame listeners and drives them from a Choreographer supplied by the host.
 * Adding the first listener to an empty list posts a frame callback that runs frameRunner, and on
 * API 33 and later it also tracks the animator duration scale. isOnMainThread checks whether the
 * caller runs on the host looper's thread.
 */
package com.jp.adblock.obfuscated;

import android.animation.ValueAnimator;
import android.os.Build;
import android.os.Looper;
import android.view.Choreographer;

import androidx.collection.SimpleArrayMap;

import java.util.ArrayList;

public final class FrameScheduler {
    public static final ThreadLocal threadLocal = new ThreadLocal();
    public ScaleWatcher durationScaleHolder;
    public final ChoreographerHost host;
    public final SimpleArrayMap state = new SimpleArrayMap(0);
    public final ArrayList callbacks = new ArrayList();
    public final DelayedTask startRunner = new DelayedTask(8, this);
    public final DispatchRunnable frameRunner = new DispatchRunnable(0, this);
    public boolean scheduled = false;
    /**
     * Stays at 1 below API 33, because the scale is read only on API 33 and later.
     */
    public float durationScale = 1.0f;

    public FrameScheduler(ChoreographerHost taskStore) {
        this.host = taskStore;
    }

    public final void addFrameCallback(FrameListener listener) {
        ArrayList callbacks = this.callbacks;
        // Only an empty list posts a callback, so listeners added before the frame runs post
        // nothing extra.
        if (callbacks.size() == 0) {
            ((Choreographer) this.host.choreographer).postFrameCallback(new FrameCallbackWrapper(this.frameRunner));
            if (Build.VERSION.SDK_INT >= 33) {
                this.durationScale = ValueAnimator.getDurationScale();
                if (this.durationScaleHolder == null) {
                    this.durationScaleHolder = new ScaleWatcher(this);
                }
                ScaleWatcher watcher = this.durationScaleHolder;
                // The watcher is created once and registers its listener once, however often the
                // list empties and refills.
                if (watcher.listener == null) {
                    DurationScaleListener scaleListener = new DurationScaleListener(watcher);
                    watcher.listener = scaleListener;
                    ValueAnimator.registerDurationScaleChangeListener(scaleListener);
                }
            }
        }
        // Duplicate listeners are ignored.
        if (!callbacks.contains(listener)) {
            callbacks.add(listener);
        }
    }

    public final boolean isOnMainThread() {
        ChoreographerHost taskStore = this.host;
        // getClass throws NullPointerException if the host is null.
        taskStore.getClass();
        return Thread.currentThread() == ((Looper) taskStore.looper).getThread();
    }
}
