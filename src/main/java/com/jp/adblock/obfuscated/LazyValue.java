/*
 * Computes a value on demand from a TouchConfig. getValue first reads the volatile field without
 * locking and takes the lock only while the sentinel is still there. It checks again inside the
 * lock, so two callers racing on the first call still build the value once.
 */
package com.jp.adblock.obfuscated;

import java.io.Serializable;

import kotlin.Lazy;

/**
 * Lazy value for LazyMode.SYNCHRONIZED: the initializer runs once, under a lock, on the first
 * getValue, and is then dropped.
 */
public final class LazyValue implements Lazy, Serializable {
    /**
     * A private sentinel rather than null, so an initializer that returns null still counts as
     * done.
     */
    private static final Object UNINITIALIZED = new Object();

    private TouchConfig initializer;
    private volatile Object value = UNINITIALIZED;
    private final Object lock = this;

    public LazyValue(TouchConfig initializer) {
        this.initializer = initializer;
    }

    @Override
    public Object getValue() {
        Object current = value;
        if (current != UNINITIALIZED) {
            return current;
        }
        synchronized (lock) {
            current = value;
            if (current == UNINITIALIZED) {
                // If get throws, value keeps the sentinel and the initializer is kept, so the next
                // call tries again.
                current = initializer.get();
                value = current;
                initializer = null;
            }
            return current;
        }
    }

    @Override
    public boolean isInitialized() {
        return value != UNINITIALIZED;
    }

    @Override
    public String toString() {
        return isInitialized() ? String.valueOf(getValue()) : "Lazy value not initialized yet.";
    }
}
