package com.jp.adblock.obfuscated;

import com.jp.adblock.rust.RustNative;

import java.io.Closeable;
import java.util.concurrent.locks.ReentrantReadWriteLock;

/**
 * A loaded native ad-block engine. Lookups run under the read lock and close under the write
 * lock, so the handle is never freed while a lookup still uses it; after close every lookup
 * answers null.
 */
public final class AdBlockEngine implements Closeable {
    /** The engine's version tag, written into its record and cache-key files. */
    public static final LazyValue engineTag = new LazyValue(new ConfigSupplier(16));

    /** Set once per process when the exit of the engine's previous user has been looked at. */
    public static volatile boolean exitReasonsChecked;

    private final ReentrantReadWriteLock lock = new ReentrantReadWriteLock();
    private long handle;

    public AdBlockEngine(long handle) {
        this.handle = handle;
    }

    /**
     * Null when no rule blocks the request, else the deciding rule's text: a blocking rule, or an
     * "@@" exception that lets the request through.
     */
    public String check(String url, String pageUrl, String requestType, String referrer) {
        lock.readLock().lock();
        try {
            return handle == 0 ? null : RustNative.nativeCheck(handle, url, pageUrl, requestType, referrer);
        } finally {
            lock.readLock().unlock();
        }
    }

    /** The page's element-hiding selectors, one per line; withGeneric adds the domain-less ones. */
    public String cosmetic(String pageUrl, boolean withGeneric) {
        lock.readLock().lock();
        try {
            return handle == 0 ? null : RustNative.nativeCosmetic(handle, pageUrl, withGeneric);
        } finally {
            lock.readLock().unlock();
        }
    }

    @Override
    public void close() {
        lock.writeLock().lock();
        try {
            if (handle != 0) {
                RustNative.nativeFree(handle);
                handle = 0;
            }
        } finally {
            lock.writeLock().unlock();
        }
    }
}
