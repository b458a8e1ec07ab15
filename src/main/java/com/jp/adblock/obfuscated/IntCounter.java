package com.jp.adblock.obfuscated;

/**
 * A mutable int, used as a map value while counting.
 */
public final class IntCounter {
    public int count;

    public IntCounter() {
    }
}
