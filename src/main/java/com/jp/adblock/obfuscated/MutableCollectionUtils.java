package com.jp.adblock.obfuscated;

import java.util.Collection;

import kotlin.collections.CollectionsKt;

public final class MutableCollectionUtils {
    private MutableCollectionUtils() {
    }

    /** Adds every element of source to destination; the source comes first, as the caller writes it. */
    public static <T> boolean addAll(Iterable<? extends T> source, Collection<? super T> destination) {
        return CollectionsKt.addAll(destination, source);
    }
}
