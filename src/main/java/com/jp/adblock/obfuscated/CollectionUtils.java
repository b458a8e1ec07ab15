package com.jp.adblock.obfuscated;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Comparator;
import java.util.List;
import java.util.Set;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;

/**
 * Collection helpers over kotlin.collections.CollectionsKt. Where the callers put the index or the
 * count first (getOrNull, drop, elementAt), it comes first here too.
 */
public final class CollectionUtils {
    private CollectionUtils() {
    }

    public static <T> T getOrNull(int index, List<? extends T> list) {
        return CollectionsKt.getOrNull(list, index);
    }

    /**
     * joinToString with Kotlin's default-argument mask: bit 0 separator, 1 prefix, 2 postfix,
     * 5 transform; a set bit takes the default (", ", "", "", no transform). The limit (-1) and
     * truncation ("...") are always the defaults. The transform is a Function1, or an app Mapper
     * whose map gives the text of an element.
     */
    public static String joinToString(Iterable<?> iterable, CharSequence separator, CharSequence prefix,
            CharSequence postfix, kotlin.Function<?> transform, int mask) {
        if ((mask & 1) != 0) {
            separator = ", ";
        }
        if ((mask & 2) != 0) {
            prefix = "";
        }
        if ((mask & 4) != 0) {
            postfix = "";
        }
        Function1<Object, CharSequence> toText = null;
        if ((mask & 32) == 0 && transform != null) {
            if (transform instanceof Function1) {
                toText = (Function1<Object, CharSequence>) transform;
            } else {
                Mapper mapper = (Mapper) transform;
                toText = element -> (CharSequence) mapper.map(element);
            }
        }
        return CollectionsKt.joinToString(iterable, separator, prefix, postfix, -1, "...", toText);
    }

    /** A new ArrayList with the elements in iteration order. */
    public static <T> ArrayList<T> toList(Iterable<? extends T> iterable) {
        return CollectionsKt.toCollection(iterable, new ArrayList<T>());
    }

    /** A new ArrayList with the elements of first followed by those of second. */
    public static <T> ArrayList<T> toList(Iterable<? extends T> first, Iterable<? extends T> second) {
        return plus(first, second);
    }

    /** A new ArrayList with the elements of first followed by those of second. */
    public static <T> ArrayList<T> plus(Iterable<? extends T> first, Iterable<? extends T> second) {
        ArrayList<T> result = CollectionsKt.toCollection(first, new ArrayList<T>());
        CollectionsKt.addAll(result, second);
        return result;
    }

    public static <T> List<T> plusElement(Iterable<? extends T> iterable, T element) {
        return CollectionsKt.plus(iterable, element);
    }

    public static <T> T first(Iterable<? extends T> iterable) {
        return CollectionsKt.first(iterable);
    }

    /** The first element, or null when there is none. */
    public static <T> T firstOf(Iterable<? extends T> iterable) {
        return CollectionsKt.firstOrNull(iterable);
    }

    public static <T> T firstOrNull(Iterable<? extends T> iterable) {
        return CollectionsKt.firstOrNull(iterable);
    }

    public static <T> T last(Iterable<? extends T> iterable) {
        return CollectionsKt.last(iterable);
    }

    public static <T> T elementAt(int index, Iterable<? extends T> iterable) {
        return CollectionsKt.elementAt(iterable, index);
    }

    public static <T> boolean containsItem(Iterable<? extends T> iterable, T element) {
        return CollectionsKt.contains(iterable, element);
    }

    public static <T> Set<T> toSet(Iterable<? extends T> iterable) {
        return CollectionsKt.toSet(iterable);
    }

    public static <T> List<T> sortedWith(Iterable<? extends T> iterable, Comparator<? super T> comparator) {
        return CollectionsKt.sortedWith(iterable, comparator);
    }

    /** A copy to iterate while the source may change. */
    public static <T> List<T> snapshot(Iterable<? extends T> iterable) {
        return CollectionsKt.toList(iterable);
    }

    public static <T> List<T> copyOf(Iterable<? extends T> iterable) {
        return CollectionsKt.toList(iterable);
    }

    public static <T> ArrayList<T> toArrayList(Iterable<? extends T> iterable) {
        return CollectionsKt.toCollection(iterable, new ArrayList<T>());
    }

    public static <T> List<T> distinct(Iterable<? extends T> iterable) {
        return CollectionsKt.distinct(iterable);
    }

    public static <T> List<T> drop(int count, Iterable<? extends T> iterable) {
        return CollectionsKt.drop(iterable, count);
    }

    public static <T> List<T> take(Iterable<? extends T> iterable, int count) {
        return CollectionsKt.take(iterable, count);
    }

    /** The first count elements, or all of them when there are fewer. */
    public static <T> List<T> limitTo(Iterable<? extends T> iterable, int count) {
        return CollectionsKt.take(iterable, count);
    }

    public static int collectionSizeOrDefault(Iterable<?> iterable, int defaultSize) {
        return CollectionsKt.collectionSizeOrDefault(iterable, defaultSize);
    }

    public static <T> List<T> filterNonNull(Iterable<? extends T> iterable) {
        return CollectionsKt.filterNotNull(iterable);
    }

    public static <T> List<T> listOf(T... elements) {
        return CollectionsKt.listOf(elements);
    }

    /**
     * One list of the elements, where an element that is itself an Iterable contributes its own
     * elements in its place (RegionalFilterSources hands it plain entries).
     */
    public static List<Object> flatten(Iterable<?> iterable) {
        ArrayList<Object> result = new ArrayList<>();
        for (Object element : iterable) {
            if (element instanceof Iterable) {
                CollectionsKt.addAll(result, (Iterable<?>) element);
            } else {
                result.add(element);
            }
        }
        return result;
    }

    /** Adds every element of source to destination; the source comes first, as the callers write it. */
    public static <T> boolean addAllTo(Iterable<? extends T> source, Collection<? super T> destination) {
        return CollectionsKt.addAll(destination, source);
    }
}
