/*
 * Gives every NamedLock built with the same name the same ReentrantLock, kept in a static
 * name-to-lock map that creates entries on first use and never removes them.
 */
package com.jp.adblock.obfuscated;

import java.util.LinkedHashMap;
import java.util.concurrent.locks.ReentrantLock;

public final class NamedLock {
    public final ReentrantLock lock;
    public final ParamsBuilder tracker;
    public static final ReaderModeUtils LOCK_CACHE;
    public static final LinkedHashMap LOCK_MAP;

    public NamedLock(final String name, final boolean withTracker) {
        final ReentrantLock namedLock;
        // The map is only read or written while holding LOCK_CACHE's monitor, so two threads
        // asking for a new name still share one lock.
        synchronized (NamedLock.LOCK_CACHE) {
            final LinkedHashMap map = NamedLock.LOCK_MAP;
            Object value = map.get(name);
            if (value == null) {
                value = new ReentrantLock();
                map.put(name, value);
            }
            namedLock = (ReentrantLock) value;
        }
        this.lock = namedLock;
        this.tracker = withTracker ? new ParamsBuilder(name) : null;
    }

    static {
        LOCK_CACHE = new ReaderModeUtils(23);
        LOCK_MAP = new LinkedHashMap<>();
    }
}
