package com.jp.adblock.obfuscated;

/**
 * Two floats packed into one long: x in the high 32 bits, y in the low 32 bits.
 */
public final class Vectors {

    private Vectors() {
    }

    public static long pack(float x, float y) {
        return (((long) Float.floatToRawIntBits(x)) << 32) | (((long) Float.floatToRawIntBits(y)) & 0xFFFFFFFFL);
    }
}
