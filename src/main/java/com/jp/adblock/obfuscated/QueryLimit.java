package com.jp.adblock.obfuscated;

/**
 * Limits of the event store's loads: at most batchSize events are loaded for one upload.
 */
public final class QueryLimit {
    public final int batchSize;

    public QueryLimit(int batchSize) {
        this.batchSize = batchSize;
    }
}
