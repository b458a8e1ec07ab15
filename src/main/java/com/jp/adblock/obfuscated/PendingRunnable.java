package com.jp.adblock.obfuscated;

/**
 * An action waiting to run once. DispatchRunnable kind 5 runs it and clears it afterwards.
 */
public final class PendingRunnable {
    public Runnable pending;

    public PendingRunnable(Runnable pending) {
        this.pending = pending;
    }
}
