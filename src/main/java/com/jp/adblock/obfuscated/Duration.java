/*
 * Adds and converts durations packed into one long. The low bit marks the unit: 0 for nanoseconds,
 * 1 for milliseconds. The value sits in the remaining bits. INFINITE and NEG_INFINITE are the
 * millisecond encodings of the largest magnitudes, and convertTo maps them to the long extremes.
 */
package com.jp.adblock.obfuscated;

public abstract class Duration implements Comparable {
    public static final CompanionHolder CONVERTER = new CompanionHolder(19);
    public static final long INFINITE = FeatureFlags.encodeMillis(4611686018427387903L);
    public static final long NEG_INFINITE = FeatureFlags.encodeMillis(-4611686018427387903L);

    public static final long plus(long d1, long d2) {
        // Splits d2 into whole milliseconds and a nanosecond remainder, e.g. 2,500,000 gives 2 and
        // 500,000.
        long d2Millis = d2 / 1000000L;
        long nanosDelta = d2 - (d2Millis * 1000000L);
        long millisSum = FeatureFlags.addMillis(d1, d2Millis);
        long longSum;
        // Only if the millisecond sum fits this range does it go back to nanoseconds. The sum is
        // rebuilt with the remainder and shifted left so the low bit is 0. Otherwise it stays in
        // milliseconds.
        if ((-4611686018426L <= millisSum) && (4611686018427L > millisSum)) {
            int i = DurationChecks.mode;
            longSum = (millisSum * 1000000L) + nanosDelta;
            return longSum << 1;
        }
        return FeatureFlags.encodeMillis(millisSum);
    }

    public static final long convertTo(long j, TimeUnitKind targetUnit) {
        if (j == INFINITE) {
            return Long.MAX_VALUE;
        }
        if (j == NEG_INFINITE) {
            return Long.MIN_VALUE;
        }

        // Arithmetic shift drops the unit bit and keeps the sign, e.g. j = 10 gives 5 nanoseconds.
        long value = j >> 1;
        TimeUnitKind sourceUnit = (((int)j & 1) == 0) ? TimeUnitKind.NANOSECONDS : TimeUnitKind.MILLISECONDS;

        return targetUnit.timeUnit.convert(value, sourceUnit.timeUnit);
    }
}
