/*
 * LRU map where each entry costs its TypedSupplier's count, and a null value costs 1; evicted
 * values go back to the owner's recycler when an owner is set.
 */
package com.jp.adblock.obfuscated;

public final class SizedCache extends LruMap {
    public ResourceEngine owner;

    public SizedCache(long maxSize) {
        super(maxSize);
    }

    @Override
    public final int getSize(Object obj) {
        TypedSupplier typedSupplier = (TypedSupplier) obj;
        if (typedSupplier == null) {
            return 1;
        }
        return typedSupplier.getCount();
    }

    @Override
    public final void onItemEvicted(Object obj, Object obj2) {
        CacheKey cacheKey = (CacheKey) obj;
        TypedSupplier val = (TypedSupplier) obj2;

        ResourceEngine owner = this.owner;
        // With no owner, or a null value, the evicted entry is dropped without recycling.
        if (owner == null || val == null) {
            return;
        }
        owner.recycler.recycle(val, true);
    }
}
