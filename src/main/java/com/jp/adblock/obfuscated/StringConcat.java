package com.jp.adblock.obfuscated;

/** String concatenation; a null part prints as "null". */
public final class StringConcat {
    private StringConcat() {
    }

    public static String concat(Object first, Object second, Object third) {
        return "" + first + second + third;
    }

    /** The prefix, the number and the suffix: 12, " [", " bytes]" give " [12 bytes]". */
    public static String concatWithInt(int value, String prefix, String suffix) {
        return prefix + value + suffix;
    }
}
