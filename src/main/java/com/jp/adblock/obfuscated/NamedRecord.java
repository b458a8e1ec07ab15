package com.jp.adblock.obfuscated;

/**
 * A record sorted by its name key; a null key sorts first.
 */
public final class NamedRecord {
    public final Comparable key;

    public NamedRecord(Comparable key) {
        this.key = key;
    }
}
