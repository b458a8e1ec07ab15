/*
 * Gives Java code the Kotlin range of a collection's valid indices, from zero to its size minus
 * one.
 */
package com.jp.adblock.obfuscated;

import java.util.Collection;

import kotlin.collections.CollectionsKt;
import kotlin.ranges.IntRange;

public final class IndexRanges {
    private IndexRanges() {
    }

    /** 0 until collection.size(). */
    public static IntRange indices(Collection<?> collection) {
        // An empty collection yields 0..-1, a range that holds no values.
        return CollectionsKt.getIndices(collection);
    }
}
