/*
 * Holds two ReentrantLocks, a volatile disposed flag, and parallel timestamp and flag arrays. Both
 * arrays are sized to the constructor argument, so their lengths are always equal.
 */
package com.jp.adblock.obfuscated;

import java.util.concurrent.locks.ReentrantLock;

public final class SlotLockTable {
    public volatile boolean disposed;
    public final ReentrantLock mainLock = new ReentrantLock();
    public final long[] timestamps;
    public final boolean[] flags;
    public final ReentrantLock secondaryLock;

    public SlotLockTable(int i) {
        this.timestamps = new long[i];
        this.flags = new boolean[i];
        this.secondaryLock = new ReentrantLock();
    }
}
