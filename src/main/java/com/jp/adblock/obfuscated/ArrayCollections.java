package com.jp.adblock.obfuscated;

import java.util.Collection;

import kotlin.collections.ArraysKt;

/**
 * Array helpers from kotlin.collections.ArraysKt.
 */
public final class ArrayCollections {
    private ArrayCollections() {
    }

    // Adds every element of the array to destination and returns destination.
    public static <T, C extends Collection<? super T>> C toCollection(T[] array, C destination) {
        return ArraysKt.toCollection(array, destination);
    }
}
