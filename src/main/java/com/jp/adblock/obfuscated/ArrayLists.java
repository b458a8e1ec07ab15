/*
 * Static wrappers over the Kotlin array and list helpers, plus a call that raises the Kotlin
 * index-overflow error.
 */
package com.jp.adblock.obfuscated;

import java.util.List;

import kotlin.collections.ArraysKt;
import kotlin.collections.CollectionsKt;

public final class ArrayLists {
    private ArrayLists() {
    }

    /**
     * The returned list wraps the array itself, so writes to either show in the other.
     */
    public static <T> List<T> asList(T[] elements) {
        return ArraysKt.asList(elements);
    }

    public static <T> List<T> listOf(T... elements) {
        return CollectionsKt.listOf(elements);
    }

    public static void throwIndexOverflow() {
        CollectionsKt.throwIndexOverflow();
    }
}
