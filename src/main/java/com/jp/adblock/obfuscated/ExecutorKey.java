/*
 * Pairs a Listener with an Executor, but equals and hashCode depend only on the listener
 * reference. Two keys holding the same listener with different executors therefore compare equal
 * and hash alike.
 */
package com.jp.adblock.obfuscated;

import java.util.concurrent.Executor;

public final class ExecutorKey {
    public final Listener listener;
    public final Executor executor;

    public ExecutorKey(Listener callback, Executor executor) {
        this.listener = callback;
        this.executor = executor;
    }

    @Override
    public final boolean equals(Object obj) {
        if (!(obj instanceof ExecutorKey)) {
            return false;
        }
        ExecutorKey executorKey = (ExecutorKey) obj;
        if (this.listener != executorKey.listener) {
            return false;
        }

        return true;
    }

    @Override
    public final int hashCode() {
        // Must stay consistent with equals, so it hashes the listener alone; a null listener makes
        // this throw.
        return this.listener.hashCode();
    }
}
