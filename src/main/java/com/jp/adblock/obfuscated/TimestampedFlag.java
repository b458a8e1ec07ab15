/*
 * Mutable pair of a boolean flag and a long timestamp.
 */
package com.jp.adblock.obfuscated;

public final class TimestampedFlag {
    public boolean active;
    public long timestamp;
}
