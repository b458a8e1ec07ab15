package com.jp.adblock.obfuscated;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * LinkedHashMap whose eviction rule is picked by kind. Kind 1 is the translation cache: with access
 * order it keeps the 64 most recently used entries and drops the least recently used one beyond
 * that. Any other kind never evicts.
 */
public final class ListOrdering<K, V> extends LinkedHashMap<K, V> {
    public final int kind;

    public ListOrdering(int initialCapacity, float loadFactor, boolean accessOrder, int kind) {
        super(initialCapacity, loadFactor, accessOrder);
        this.kind = kind;
    }

    @Override
    protected final boolean removeEldestEntry(Map.Entry<K, V> eldest) {
        switch (this.kind) {
            case 1:
                return size() > 64;
            default:
                return false;
        }
    }
}
