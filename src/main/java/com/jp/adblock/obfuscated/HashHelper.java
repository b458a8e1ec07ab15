package com.jp.adblock.obfuscated;

/**
 * Steps of a data-class hashCode: each adds a field's hash to the running value and multiplies
 * by the factor (31).
 */
public abstract class HashHelper {
    public static int combineInt(int value, int hash, int factor) {
        return (hash + value) * factor;
    }

    public static int combineBoolean(int hash, int factor, boolean value) {
        return (hash + Boolean.hashCode(value)) * factor;
    }

    /** A null string adds 0. */
    public static int combineString(int hash, String value, int factor) {
        return (hash + (value == null ? 0 : value.hashCode())) * factor;
    }
}
