package com.jp.adblock.obfuscated;

/**
 * Builds the index messages of range checks.
 */
public final class MessageFormatter {
    private MessageFormatter() {
    }

    // prefix + index + suffix, e.g. (9, "startIndex: ", " > endIndex: 8") gives
    // "startIndex: 9 > endIndex: 8".
    public static String formatWithIndex(int index, String prefix, String suffix) {
        return prefix + index + suffix;
    }

    // firstLabel + first + secondLabel + second, e.g. (5, 3, "fromIndex: ", " > toIndex: ") gives
    // "fromIndex: 5 > toIndex: 3".
    public static String joinValues(int first, int second, String firstLabel, String secondLabel) {
        return firstLabel + first + secondLabel + second;
    }
}
