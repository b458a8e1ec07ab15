package com.jp.adblock.obfuscated;

import kotlin.text.CharsKt;

/**
 * Char helpers from kotlin.text.CharsKt.
 */
public final class CharUtils {
    private CharUtils() {
    }

    public static boolean isWhitespace(char c) {
        return CharsKt.isWhitespace(c);
    }

    // Throws IllegalArgumentException unless radix is within 2..36; returns it otherwise.
    public static int checkRadix(int radix) {
        return CharsKt.checkRadix(radix);
    }
}
