package com.jp.adblock.obfuscated;

/** String comparison that accepts nulls. */
public final class StringOps {
    private StringOps() {
    }

    /** True when both are null or both hold the same characters. */
    public static boolean same(String first, String second) {
        return first == null ? second == null : first.equals(second);
    }
}
