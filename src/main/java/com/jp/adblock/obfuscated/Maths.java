package com.jp.adblock.obfuscated;

import kotlin.math.MathKt;

/**
 * Rounding to int as Kotlin's roundToInt does: halves round up, and NaN throws.
 */
public final class Maths {

    private Maths() {
    }

    public static int roundToInt(float value) {
        return MathKt.roundToInt(value);
    }
}
