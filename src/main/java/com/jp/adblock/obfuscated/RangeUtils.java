package com.jp.adblock.obfuscated;

import kotlin.ranges.IntRange;
import kotlin.ranges.RangesKt;

/**
 * Kotlin range helpers. clamp throws IllegalArgumentException when min is greater than max.
 */
public final class RangeUtils {

    private RangeUtils() {
    }

    public static int clamp(int value, int min, int max) {
        return RangesKt.coerceIn(value, min, max);
    }

    public static float clamp(float value, float min, float max) {
        return RangesKt.coerceIn(value, min, max);
    }

    /** from up to, but not including, to; empty when to is not greater than from. */
    public static IntRange until(int from, int to) {
        return RangesKt.until(from, to);
    }
}
