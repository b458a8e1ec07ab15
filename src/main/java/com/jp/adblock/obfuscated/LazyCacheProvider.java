/*
 * Lazily creates one object per instance and keeps it, using double-checked locking on the
 * volatile target field so concurrent callers share a single result. getDiskCache builds a disk
 * cache under the cache directory of the context held by a MultiTypeHolder source. get wraps
 * another GlideSupplier source and stores its result. Both methods share target, so the type of
 * the source decides which of them an instance can serve.
 */
package com.jp.adblock.obfuscated;

import com.bumptech.glide.util.GlideSuppliers;

import java.io.File;

public final class LazyCacheProvider implements GlideSuppliers.GlideSupplier {

    public final Object source;
    /**
     * Null until the first call fills it; the volatile read lets the unlocked fast path skip the
     * lock once it is set.
     */
    public volatile Object target;

    public LazyCacheProvider(Object obj) {
        this.source = obj;
    }

    public DiskCache getDiskCache() {
        if (((DiskCache) this.target) == null) {
            synchronized (this) {
                if (((DiskCache) this.target) == null) {
                    MultiTypeHolder multiTypeHolder = (MultiTypeHolder) this.source;
                    File cacheDir = ((ContextHolder) multiTypeHolder.target).context.getCacheDir();
                    DiskLruCacheWrapper diskLruCacheWrapper = null;
                    // A null cache dir, or a mkdirs call that fails on a path that is not already
                    // a directory, leaves the wrapper null.
                    File file = cacheDir == null ? null : new File(cacheDir, "image_manager_disk_cache");
                    if (file != null && (file.isDirectory() || file.mkdirs())) {
                        diskLruCacheWrapper = new DiskLruCacheWrapper(file);
                    }
                    this.target = diskLruCacheWrapper;
                }
                // Checked inside the lock on every slow-path call, but it only replaces target
                // when the directory step produced nothing, so callers never receive null.
                if (((DiskCache) this.target) == null) {
                    this.target = new DefaultStub(17);
                }
            }
        }
        return (DiskCache) this.target;
    }

    @Override
    public Object get() {
        if (this.target == null) {
            synchronized (this) {
                if (this.target == null) {
                    Object obj = ((GlideSuppliers.GlideSupplier) this.source).get();
                    DialogHelper.checkNotNullWithMessage(obj, "Argument must not be null");
                    this.target = obj;
                }
            }
        }
        return this.target;
    }
}
