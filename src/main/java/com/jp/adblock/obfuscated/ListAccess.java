package com.jp.adblock.obfuscated;

import java.util.List;

import kotlin.collections.CollectionsKt;

/**
 * List access from kotlin.collections.CollectionsKt.
 */
public final class ListAccess {
    private ListAccess() {
    }

    // The element at index, or null when index is outside the list.
    public static <T> T getOrNull(int index, List<? extends T> list) {
        return CollectionsKt.getOrNull(list, index);
    }
}
