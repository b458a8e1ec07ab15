package com.jp.adblock.obfuscated;

import java.lang.ref.ReferenceQueue;
import java.util.HashMap;

/**
 * Values held weakly by key. Collected values are reported on queue; DelayedTask kind 0 drains it
 * on its own thread and evicts each entry.
 */
public final class ActiveReferenceCache {
    public final ReferenceQueue<Object> queue = new ReferenceQueue<>();
    public final HashMap<Object, ReferenceEntry> entries = new HashMap<>();

    public synchronized void put(Object key, Object value) {
        entries.put(key, new ReferenceEntry(key, value, queue));
    }

    public synchronized Object get(Object key) {
        ReferenceEntry entry = entries.get(key);
        return entry != null ? entry.get() : null;
    }

    // Removes the mapping only when it still points at this entry; a newer value for the key stays.
    public synchronized void evict(ReferenceEntry entry) {
        if (entries.get(entry.key) == entry) {
            entries.remove(entry.key);
        }
    }
}
