/*
 * Pairs a CacheKey with a DataFetcher, rejecting null for either through checkNotNull, and holds
 * an empty, unmodifiable items list.
 */
package com.jp.adblock.obfuscated;

import java.util.Collections;
import java.util.List;

public final class KeyedFetcher {
    public final CacheKey key;
    public final List items;
    public final DataFetcher fetcher;

    public KeyedFetcher(CacheKey cacheKey, DataFetcher dataFetcher) {
        List emptyList = Collections.emptyList();
        DialogHelper.checkNotNull(cacheKey, "Argument must not be null");
        this.key = cacheKey;
        DialogHelper.checkNotNull(emptyList, "Argument must not be null");
        // items is never filled here, so it stays empty.
        this.items = emptyList;
        DialogHelper.checkNotNull(dataFetcher, "Argument must not be null");
        this.fetcher = dataFetcher;
    }
}
