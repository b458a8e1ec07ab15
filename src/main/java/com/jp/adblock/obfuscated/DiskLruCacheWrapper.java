/*
 * Holds two unrelated modes, chosen by the constructor and sharing the same Object fields. Built
 * with a directory, it is a disk cache: get and put turn a CacheKey into a safe string key, put
 * serializes writers of one key through a pooled per-key lock, and getDiskCache opens the
 * LruDiskStore on first use. Built without arguments, keyGenerator holds WeakViewAnimator entries,
 * directory (when set) an Interpolator, maxSize a duration and diskLruCache a listener; open
 * starts their animations and close cancels them. get and put cast keyGenerator to ClickAction, so
 * they need the file-built mode.
 */
package com.jp.adblock.obfuscated;

import android.util.Log;
import android.view.View;
import android.view.animation.Interpolator;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * Shared holder: the no-argument constructor drives a set of view animations,
 * the file constructor wraps the disk LRU cache.
 */
public final class DiskLruCacheWrapper implements DiskCache {
    public Object lockPool;
    public Object directory;
    public Object diskLruCache;
    public boolean started;
    public long maxSize;
    public final Object keyGenerator;

    @Override
    public File get(CacheKey key) {
        String complexKey = ((ClickAction) keyGenerator).safeKeyFor(key);
        if (Log.isLoggable("DiskLruCacheWrapper", Log.VERBOSE)) {
            Log.v("DiskLruCacheWrapper", "Get: Obtained: " + complexKey + " for for Key: " + key);
        }
        File result = null;
        try {
            // getDiskCache may open the store here; an IOException from opening or reading is
            // logged at WARN and get returns null, as on a miss.
            DataHolder snapshot = getDiskCache().get(complexKey);
            if (snapshot != null) {
                // A snapshot with a file array yields its first file; otherwise the path is
                // rebuilt as the store's directory plus the key with .0 appended, so key abc gives
                // abc.0.
                File[] cachedFiles = (File[]) snapshot.second;
                if (cachedFiles != null) {
                    result = cachedFiles[0];
                } else {
                    result = new File(((LruDiskStore) snapshot.third).directory,
                            ((String) snapshot.first).concat(".0"));
                }
            }
        } catch (IOException e) {
            if (Log.isLoggable("DiskLruCacheWrapper", Log.WARN)) {
                Log.w("DiskLruCacheWrapper", "Unable to get from disk cache", e);
            }
        }
        return result;
    }

    @Override
    public void put(CacheKey complexKey, DataHolder writer) {
        String safeKey = ((ClickAction) keyGenerator).safeKeyFor(complexKey);
        ParamsBuilder safeKeyPool = (ParamsBuilder) lockPool;
        LockedCounter entry;

        // Take or create the per-key lock entry and count this user.
        synchronized (safeKeyPool) {
            // count records how many callers currently share this key's entry. It is raised under
            // the pool monitor, so concurrent puts of one key get the same entry, and recycled
            // entries come from the pool's queue before new ones are made.
            entry = (LockedCounter) ((HashMap) safeKeyPool.entries).get(safeKey);
            if (entry == null) {
                EntryPool pool = (EntryPool) safeKeyPool.pool;
                synchronized (pool.queue) {
                    entry = (LockedCounter) pool.queue.poll();
                }
                if (entry == null) {
                    entry = new LockedCounter();
                }
                ((HashMap) safeKeyPool.entries).put(safeKey, entry);
            }
            entry.count++;
        }

        // The per-key lock is taken after leaving the pool monitor, so a writer waiting on one key
        // does not block puts for other keys.
        entry.lock.lock();

        try {
            if (Log.isLoggable("DiskLruCacheWrapper", Log.VERBOSE)) {
                Log.v("DiskLruCacheWrapper", "Put: Obtained: " + safeKey + " for for Key: " + complexKey);
            }

            try {
                // We assume we only need to put once, so if data was written while we were trying to
                // get the lock, we can simply abort.
                LruDiskStore diskCache = getDiskCache();
                DataHolder current = diskCache.get(safeKey);
                if (current != null) {
                    return;
                }

                CacheEditor editor = diskCache.edit(safeKey);
                if (editor == null) {
                    throw new IllegalStateException("Had two simultaneous puts for: " + safeKey);
                }
                try {
                    File file = editor.getFile();
                    // writer carries the encoder in first, the data in second and the options in
                    // third; only a true result from encode commits the edit.
                    if (((DataEncoder) writer.first).encode(writer.second, file,
                            (EncodingOptions) writer.third)) {
                        LruDiskStore.completeEdit((LruDiskStore) editor.owner,
                                editor, true);
                        editor.committed = true;
                    }
                } finally {
                    // If encode returned false or threw, the edit was never committed and is
                    // aborted; an IOException from abort is dropped, so the original outcome
                    // stands.
                    if (!editor.committed) {
                        try {
                            editor.abort();
                        } catch (IOException ignored) {
                        }
                    }
                }
            } catch (IOException e) {
                if (Log.isLoggable("DiskLruCacheWrapper", Log.WARN)) {
                    Log.w("DiskLruCacheWrapper", "Unable to put to disk cache", e);
                }
            }
        } finally {
            // Runs on every exit, including the early return when the key already exists, so each
            // count++ above is matched by one release.
            safeKeyPool.release(safeKey);
        }
    }

    public DiskLruCacheWrapper() {
        // A negative maxSize means no duration is set, so open skips setAnimDuration.
        this.maxSize = -1L;
        diskLruCache = new AnimatorListenerAdapter2(this);
        keyGenerator = new ArrayList();
    }

    public DiskLruCacheWrapper(File directory) {
        lockPool = new ParamsBuilder(21);
        this.directory = directory;
        // 250 MiB, or 262,144,000 bytes, still fits in an int before widening to long.
        this.maxSize = 250 * 1024 * 1024;
        this.started = true;
        keyGenerator = new ClickAction(23);
    }

    /**
     * Runs once per start. Each animator gets whichever of duration, interpolator and listener are
     * set, and a non-null lockPool is what enables the listener. Views already collected through
     * the weak reference are skipped.
     */
    public void open() {
        if (!started) {
            for (final WeakViewAnimator wva : (ArrayList<WeakViewAnimator>) keyGenerator) {
                if (maxSize >= 0) {
                    wva.setAnimDuration(maxSize);
                }
                if (directory != null) {
                    View targetView = (View) wva.viewRef.get();
                    if (targetView != null) {
                        targetView.animate().setInterpolator((Interpolator) directory);
                    }
                }
                if (lockPool != null) {
                    wva.setAnimListener((AnimatorListenerAdapter2) diskLruCache);
                }
                View targetView = (View) wva.viewRef.get();
                if (targetView != null)
                    targetView.animate().start();
            }
            started = true;
        }
    }

    public void close() {
        if (started) {
            for (WeakViewAnimator view : (ArrayList<WeakViewAnimator>) keyGenerator)
                view.cancelAnimation();
            started = false;
        }
    }

    /**
     * synchronized, so concurrent first calls open the store only once and later calls return the
     * same instance.
     */
    public synchronized LruDiskStore getDiskCache() throws IOException {
        if (diskLruCache == null) {
            diskLruCache = LruDiskStore.open((File) directory, maxSize, started);
        }
        return (LruDiskStore) diskLruCache;
    }
}
