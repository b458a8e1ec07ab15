package com.jp.adblock.obfuscated;

/**
 * Holds two long values.
 */
public final class LongPair {

    /**
     * The first of the two long values.
     */
    public final long first;

    /**
     * The second of the two long values.
     */
    public final long second;

    /**
     * Creates a {@link LongPair} object with the given values.
     */
    public LongPair(final long first, final long second) {
        super();
        // Both fields are final, so a pair never changes, and first and second may hold any
        // values.
        this.first = first;
        this.second = second;
    }
}
