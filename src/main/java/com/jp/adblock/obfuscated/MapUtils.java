/*
 * Static wrappers over Kotlin's MapsKt for Java callers: map sizing, read-only copies, and maps
 * built from Pair arguments.
 */
package com.jp.adblock.obfuscated;

import java.util.Map;

import kotlin.Pair;
import kotlin.collections.MapsKt;

public final class MapUtils {
    private MapUtils() {
    }

    /**
     * A HashMap capacity large enough for expectedSize entries without a rehash.
     */
    public static int mapCapacity(int expectedSize) {
        return MapsKt.mapCapacity(expectedSize);
    }

    /** A read-only copy, keeping the iteration order. */
    public static <K, V> Map<K, V> toMap(Map<? extends K, ? extends V> map) {
        return MapsKt.toMap(map);
    }

    public static <K, V> Map<K, V> copyOf(Map<? extends K, ? extends V> map) {
        return MapsKt.toMap(map);
    }

    /** A plain copy of the entries for org.json's JSONObject(Map). */
    public static <K, V> Map<K, V> toJsonCompatible(Map<? extends K, ? extends V> map) {
        return MapsKt.toMap(map);
    }

    /**
     * A later pair with a repeated key overwrites the earlier one.
     */
    public static <K, V> Map<K, V> of(Pair<? extends K, ? extends V>... pairs) {
        return MapsKt.mapOf(pairs);
    }

    public static <K, V> Map<K, V> mapOf(Pair<? extends K, ? extends V>... pairs) {
        return MapsKt.mapOf(pairs);
    }

    public static <K, V> V getValue(Map<K, ? extends V> map, K key) {
        // Throws NoSuchElementException for an absent key, where Map.get gives null.
        return MapsKt.getValue(map, key);
    }
}
