package com.jp.adblock.obfuscated;

import java.lang.ref.ReferenceQueue;
import java.lang.ref.WeakReference;

/**
 * Weak reference to a cached value that remembers its key, so the entry can be removed from the
 * cache once the queue reports the value collected.
 */
public final class ReferenceEntry extends WeakReference<Object> {
    public final Object key;

    public ReferenceEntry(Object key, Object value, ReferenceQueue<Object> queue) {
        super(value, queue);
        this.key = key;
    }
}
