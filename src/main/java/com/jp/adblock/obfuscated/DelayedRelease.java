package com.jp.adblock.obfuscated;

/**
 * The tab save that onStop delays while paused media settles (kind 22). Running it clears
 * MediaSessions.pendingRelease, which onStart and onDestroy use to cancel it.
 */
public final class DelayedRelease implements Runnable {
    public final Runnable task;
    public final int kind;

    public DelayedRelease(Runnable task, byte kind) {
        this.task = task;
        this.kind = kind;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 22:
                if (MediaSessions.pendingRelease == this) {
                    MediaSessions.pendingRelease = null;
                }
                task.run();
                return;
            default:
                throw new IllegalStateException("DelayedRelease kind " + kind);
        }
    }
}
