package com.jp.adblock.obfuscated;

import java.util.Collection;

import kotlin.collections.CollectionsKt;

public final class MutableCollections {
    private MutableCollections() {
    }

    /** Adds every element of elements to destination (the destination comes first here). */
    public static <T> boolean addAll(Collection<? super T> destination, Iterable<? extends T> elements) {
        return CollectionsKt.addAll(destination, elements);
    }
}
