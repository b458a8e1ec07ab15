package com.jp.adblock.obfuscated;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import kotlin.collections.CollectionsKt;
import kotlin.collections.builders.ListBuilder;
import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.internal.ThreadContextKt;

/** List builders, plus the day count and coroutine thread-context calls merged into this class. */
public final class Lists {
    private Lists() {
    }

    public static <T> List<T> listOf(T element) {
        return CollectionsKt.listOf(element);
    }

    /**
     * A bare null argument binds to this array form in Java; it means a one-element list holding
     * null, as listOf(null) does in Kotlin.
     */
    public static <T> List<T> listOf(T... elements) {
        if (elements == null) {
            return CollectionsKt.listOf((T) null);
        }
        return CollectionsKt.listOf(elements);
    }

    public static <T> List<T> asList(T... elements) {
        return CollectionsKt.listOf(elements);
    }

    public static <T> List<T> of(T... elements) {
        return CollectionsKt.listOf(elements);
    }

    public static <T> List<T> singletonList(T element) {
        return CollectionsKt.listOf(element);
    }

    /** A one-element list, the form the billing builders take their product lists in. */
    public static <T> List<T> buildList(T element) {
        return CollectionsKt.listOf(element);
    }

    public static <T> ArrayList<T> newArrayListOf(T... elements) {
        return CollectionsKt.arrayListOf(elements);
    }

    /** A view tag list; ThemeManager reads the string entries of a List tag as theming exemptions. */
    public static <T> List<T> tag(T element) {
        return CollectionsKt.listOf(element);
    }

    public static <T> List<T> wrapTag(T element) {
        return CollectionsKt.listOf(element);
    }

    public static <E> ListBuilder<E> newBuilder() {
        return (ListBuilder<E>) CollectionsKt.<E>createListBuilder();
    }

    /** Makes the builder read-only and returns it. */
    public static <E> ListBuilder<E> build(ListBuilder<E> builder) {
        return (ListBuilder<E>) CollectionsKt.build(builder);
    }

    public static <E> ListBuilder<E> newListBuilder() {
        return (ListBuilder<E>) CollectionsKt.<E>createListBuilder();
    }

    /** The finished, read-only list of a builder from newListBuilder. */
    public static <E> List<E> buildList(ListBuilder<E> builder) {
        return CollectionsKt.build(builder);
    }

    public static void throwIndexOverflow() {
        CollectionsKt.throwIndexOverflow();
    }

    /** Whole days from startMillis to endMillis, rounded toward zero. */
    public static long daysBetween(long startMillis, long endMillis) {
        return TimeUnit.MILLISECONDS.toDays(endMillis - startMillis);
    }

    public static Object updateThreadContext(CoroutineContext context, Object countOrElement) {
        return ThreadContextKt.updateThreadContext(context, countOrElement);
    }

    public static void restoreThreadContext(CoroutineContext context, Object oldState) {
        ThreadContextKt.restoreThreadContext(context, oldState);
    }
}
