package com.jp.adblock.obfuscated;

import kotlin.ranges.IntRange;
import kotlin.ranges.RangesKt;
import kotlinx.coroutines.DebugStringsKt;

public final class ExecutorHolder {
    private ExecutorHolder() {
    }

    public static int clamp(int value, int min, int max) {
        return RangesKt.coerceIn(value, min, max);
    }

    public static int coerceIn(int value, int min, int max) {
        return RangesKt.coerceIn(value, min, max);
    }

    /** from until to, the end left out. */
    public static IntRange rangeUntil(int from, int to) {
        return RangesKt.until(from, to);
    }

    public static IntRange range(int from, int to) {
        return RangesKt.until(from, to);
    }

    public static IntRange until(int from, int to) {
        return RangesKt.until(from, to);
    }

    /** The object's identity hash in hex, as debug strings show it. */
    public static String identityHash(Object value) {
        return DebugStringsKt.getHexAddress(value);
    }
}
