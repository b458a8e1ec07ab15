package com.jp.adblock.obfuscated;

/**
 * Upload priority of a queued event's destination, in the order the store fills a batch from.
 */
public enum EventPriority {
    DEFAULT,
    VERY_LOW,
    HIGHEST
}
