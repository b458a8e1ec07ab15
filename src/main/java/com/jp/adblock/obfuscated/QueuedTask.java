package com.jp.adblock.obfuscated;

/**
 * Work handed to an executor; kind picks the job. Kind 4 (DispatchRunnable kind 28) runs one
 * queued download: engine must be a Runner, and lock is the per-download lock the engine
 * registered for the entry.
 */
public final class QueuedTask implements Runnable {
    public final Object entry;
    public final Object engine;
    public final Object lock;
    public final int kind;

    public QueuedTask(Object entry, Object engine, Object lock, int kind) {
        this.entry = entry;
        this.engine = engine;
        this.lock = lock;
        this.kind = kind;
    }

    @Override
    public void run() {
        switch (kind) {
            case 4:
                ((Runner) engine).runDownload(entry, lock);
                return;
            default:
                throw new IllegalStateException("Unknown QueuedTask kind " + kind);
        }
    }

    /** Runs one download to its end and releases the slot it was given. */
    public interface Runner {
        void runDownload(Object entry, Object lock);
    }
}
