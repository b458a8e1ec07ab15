/*
 * Wraps Kotlin's setOf so Java code can build a one-element set.
 */
package com.jp.adblock.obfuscated;

import java.util.Set;

import kotlin.collections.SetsKt;

public final class SetUtils {
    private SetUtils() {
    }

    public static <T> Set<T> setOf(T element) {
        return SetsKt.setOf(element);
    }
}
