package com.jp.adblock.obfuscated;

/**
 * The first access to emptyFloats also runs the mask update in the static block.
 */
public abstract class EmptyFloatArrays {
    public static final float[] emptyFloats;

    static {
        // Sets the low eight bits of the first mask word.
        BitMasks.bits[0] = BitMasks.bits[0] & (~255L) | 255;
        emptyFloats = new float[0];
    }
}
