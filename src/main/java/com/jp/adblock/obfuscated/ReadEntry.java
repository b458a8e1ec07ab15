package com.jp.adblock.obfuscated;

/** When a feed item was read, and when this entry for it was written. */
public final class ReadEntry {
    public final long readAt;
    public final long stampedAt;

    public ReadEntry(long readAt, long stampedAt) {
        this.readAt = readAt;
        this.stampedAt = stampedAt;
    }
}
