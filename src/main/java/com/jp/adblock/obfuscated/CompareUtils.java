package com.jp.adblock.obfuscated;

import kotlin.jvm.internal.Intrinsics;

/**
 * Static alias of Kotlin's null-safe equality check.
 */
public final class CompareUtils {
    private CompareUtils() {
    }

    public static boolean areEqual(Object first, Object second) {
        return Intrinsics.areEqual(first, second);
    }
}
