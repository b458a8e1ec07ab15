/*
 * Builds sets from varargs and arrays through Kotlin's stdlib, and joins two iterables into one
 * insertion-ordered set.
 */
package com.jp.adblock.obfuscated;

import java.util.LinkedHashSet;
import java.util.Set;

import kotlin.collections.ArraysKt;
import kotlin.collections.CollectionsKt;
import kotlin.collections.SetsKt;

/** Set builders. */
public final class CollectionUtil {
    private CollectionUtil() {
    }

    /**
     * setOf and asSet do the same: a read-only set in argument order where a repeat is dropped, so
     * setOf(a, b, a) gives [a, b].
     */
    public static <T> Set<T> setOf(T... elements) {
        return SetsKt.setOf(elements);
    }

    public static <T> Set<T> asSet(T... elements) {
        return SetsKt.setOf(elements);
    }

    public static <T> Set<T> toSet(T[] elements) {
        return ArraysKt.toSet(elements);
    }

    /** A new insertion-ordered set with the elements of first, then those of second. */
    public static <T> LinkedHashSet<T> unionOf(Set<? extends T> first, Iterable<? extends T> second) {
        LinkedHashSet<T> union = new LinkedHashSet<>(first);
        // An element of second that is already in first keeps its earlier position.
        CollectionsKt.addAll(union, second);
        return union;
    }
}
