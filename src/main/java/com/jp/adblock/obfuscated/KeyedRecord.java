package com.jp.adblock.obfuscated;

/**
 * A record sorted by its key; a null key sorts first.
 */
public final class KeyedRecord {
    public final Comparable key;

    public KeyedRecord(Comparable key) {
        this.key = key;
    }
}
