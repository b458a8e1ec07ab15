package com.jp.adblock.obfuscated;

/**
 * The problem recorded for a custom filter list (status.txt): its download failed, it was too big,
 * or its file is older than 30 days.
 */
public enum ListStatus {
    FAILED,
    TOO_BIG,
    STALE;

    /** The constants in declaration order, looked up by name when status.txt is read. */
    public static final EnumList ALL = new EnumList(values());
}
