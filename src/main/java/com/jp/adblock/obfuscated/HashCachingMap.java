/*
 * Extends IndexedArrayMap with a memoised hashCode: every overridden mutator resets cachedHash to
 * 0 before delegating, and hashCode recomputes only while the cache holds 0.
 */
package com.jp.adblock.obfuscated;

public final class HashCachingMap extends IndexedArrayMap {
    public int cachedHash;

    public HashCachingMap(int capacity) {
        super(capacity);
    }

    @Override
    public final void clear() {
        this.cachedHash = 0;
        super.clear();
    }

    @Override
    public final void putAll(IndexedArrayMap other) {
        this.cachedHash = 0;
        super.putAll(other);
    }

    @Override
    public final Object removeAt(int index) {
        this.cachedHash = 0;
        return super.removeAt(index);
    }

    @Override
    public final int hashCode() {
        // Zero doubles as the "not cached" marker, so a map whose real hash is 0 is recomputed on
        // every call.
        int hash = this.cachedHash;
        if (hash == 0) {
            hash = super.hashCode();
            this.cachedHash = hash;
        }

        return hash;
    }

    @Override
    public final Object setValueAt(int index, Object value) {
        this.cachedHash = 0;
        return super.setValueAt(index, value);
    }

    @Override
    public final Object put(Object key, Object value) {
        this.cachedHash = 0;
        return super.put(key, value);
    }
}
