package com.jp.adblock.obfuscated;

import kotlin.text.CharsKt;

/**
 * The radix check of kotlin.text.CharsKt.
 */
public final class RadixChecker {
    private RadixChecker() {
    }

    // Throws IllegalArgumentException unless radix is within 2..36; returns it otherwise.
    public static int checkRadix(int radix) {
        return CharsKt.checkRadix(radix);
    }
}
