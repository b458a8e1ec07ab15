package com.jp.adblock.obfuscated;

import java.util.ArrayList;

import kotlin.collections.ArraysKt;

/** Array to list conversion as MainActivity uses it: callers cast the result to ArrayList. */
public final class ArrayConversions {
    private ArrayConversions() {
    }

    /** A new ArrayList of the non-null elements, in order (listOfNotNull). */
    public static <T> ArrayList<T> asList(T[] elements) {
        return ArraysKt.filterNotNullTo(elements, new ArrayList<T>());
    }
}
