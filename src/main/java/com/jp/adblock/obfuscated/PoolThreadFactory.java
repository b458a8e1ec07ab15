/*
 * Thread factory whose kind picks the thread: 0 wraps the task in GuardedRunnable on a thread
 * named "glide-active-resources", 1 makes a WorkerThread, any other value a DefaultWorkerThread.
 */
package com.jp.adblock.obfuscated;

import java.util.concurrent.ThreadFactory;

public final class PoolThreadFactory implements ThreadFactory {
    public final int kind;

    public PoolThreadFactory(int i) {
        this.kind = i;
    }

    @Override
    public final Thread newThread(Runnable runnable) {
        switch (kind) {
            case 0:
                return new Thread(new GuardedRunnable(runnable, 0), "glide-active-resources");
            case 1:
                return new WorkerThread(runnable);
            default:
                return new DefaultWorkerThread(runnable);
        }
    }
}
