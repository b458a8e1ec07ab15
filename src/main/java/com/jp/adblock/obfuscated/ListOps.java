package com.jp.adblock.obfuscated;

import java.util.Comparator;
import java.util.List;

import kotlin.collections.CollectionsKt;

public final class ListOps {
    private ListOps() {
    }

    /** Sorts list in place (stable) with comparator. */
    public static <T> void sort(List<T> list, Comparator<? super T> comparator) {
        CollectionsKt.sortWith(list, comparator);
    }
}
