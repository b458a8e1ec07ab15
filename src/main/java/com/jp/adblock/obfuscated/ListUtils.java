package com.jp.adblock.obfuscated;

import java.util.Collection;
import java.util.List;
import java.util.Set;

import kotlin.collections.ArraysKt;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import okhttp3.internal.Util;

/**
 * List helpers. In addAll, addAllTo and collectPaths the source comes first and the collection
 * that receives the elements second, as the callers write them.
 */
public final class ListUtils {
    private ListUtils() {
    }

    public static <T> boolean addAll(Iterable<? extends T> source, Collection<? super T> destination) {
        return CollectionsKt.addAll(destination, source);
    }

    public static <T> boolean addAllTo(Iterable<? extends T> source, Collection<? super T> destination) {
        return CollectionsKt.addAll(destination, source);
    }

    /** Adds every key of a folder path (root first) to the set of paths. */
    public static <T> boolean collectPaths(Iterable<? extends T> path, Collection<? super T> destination) {
        return CollectionsKt.addAll(destination, path);
    }

    public static <T> List<T> listOf(T element) {
        return CollectionsKt.listOf(element);
    }

    public static <T> List<T> listOf(T... elements) {
        return CollectionsKt.listOf(elements);
    }

    public static <T> List<T> asList(T[] array) {
        return ArraysKt.asList(array);
    }

    public static void throwIndexOverflow() {
        CollectionsKt.throwIndexOverflow();
    }

    /** An unmodifiable copy of the certificates; a null array (none sent) gives an empty list. */
    public static <T> List<T> toImmutableList(T[] elements) {
        return elements != null ? Util.immutableListOf(elements) : CollectionsKt.emptyList();
    }

    /**
     * Removes in place the elements for which predicate returns predicateResultToRemove: true
     * works as removeAll, false as retainAll.
     */
    public static <T> boolean filterInPlace(List<T> list, Function1<? super T, Boolean> predicate,
            boolean predicateResultToRemove) {
        return predicateResultToRemove ? CollectionsKt.removeAll(list, predicate)
                : CollectionsKt.retainAll(list, predicate);
    }

    public static int lastIndex(List<?> list) {
        return CollectionsKt.getLastIndex(list);
    }

    public static <T> List<T> toList(Iterable<? extends T> iterable) {
        return CollectionsKt.toList(iterable);
    }

    public static <T> Set<T> toSet(Iterable<? extends T> iterable) {
        return CollectionsKt.toSet(iterable);
    }

    public static <T> List<T> listOfNotNull(T element) {
        return CollectionsKt.listOfNotNull(element);
    }
}
