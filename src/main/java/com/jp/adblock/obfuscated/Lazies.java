package com.jp.adblock.obfuscated;

import android.app.Activity;
import android.os.Looper;
import android.os.MessageQueue;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlin.jvm.functions.Function0;

/** Lazy values, and work deferred until the main thread is idle. */
public final class Lazies {
    private Lazies() {
    }

    /** A lazy value with the thread-safety mode of the same name. */
    public static <T> Lazy<T> lazy(LazyMode mode, Function0<? extends T> initializer) {
        return LazyKt.lazy(LazyThreadSafetyMode.valueOf(mode.name()), initializer);
    }

    /**
     * Runs task once the main thread has nothing else queued, so it does not delay the frame being
     * prepared. It is dropped when the activity is finishing or gone by then. Call on the main
     * thread.
     */
    public static void runWhenReady(Activity activity, Runnable task) {
        Looper.getMainLooper().getQueue().addIdleHandler(new MessageQueue.IdleHandler() {
            @Override
            public boolean queueIdle() {
                if (!activity.isFinishing() && !activity.isDestroyed()) {
                    task.run();
                }
                // Runs once.
                return false;
            }
        });
    }
}
