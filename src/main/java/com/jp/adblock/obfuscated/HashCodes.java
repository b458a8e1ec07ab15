package com.jp.adblock.obfuscated;

/**
 * One step of a hashCode chain.
 */
public final class HashCodes {
    private HashCodes() {
    }

    // Adds the field's hash to the running hash, then multiplies: (hash + value) * multiplier.
    public static int combine(int value, int hash, int multiplier) {
        return (hash + value) * multiplier;
    }
}
