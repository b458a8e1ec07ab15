package com.jp.adblock.obfuscated;

/**
 * A lock object paired with a volatile flag.
 */
public final class SyncFlag {
    /**
     * Because ready is volatile, writes to it are seen by readers that do not hold lock.
     */
    public final Object lock = new Object();

    public volatile boolean ready;
}
