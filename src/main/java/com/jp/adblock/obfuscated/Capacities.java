package com.jp.adblock.obfuscated;

import kotlin.collections.MapsKt;

public final class Capacities {
    private Capacities() {
    }

    /** Initial capacity of a hash map or set meant to hold expectedSize entries. */
    public static int mapCapacity(int expectedSize) {
        return MapsKt.mapCapacity(expectedSize);
    }
}
