package com.jp.adblock.obfuscated;

public final class Vector2 {
    /**
     * A vector with values [(0, 0)].
     */
    public static final Vector2 ZERO = new Vector2(3);

    public final float scaleX;

    public final float scaleY;

    /** Creates a [Vector2] with a [scaleX] and [scaleY] */
    public Vector2(final float scaleX, final float scaleY) {
        this.scaleX = scaleX;
        this.scaleY = scaleY;
    }

    // Bit 0 of the mask sets scaleX to 0, otherwise it is 1; scaleY is always 0.
    public Vector2(final int mask) {
        this(
                ((mask & 1) != 0 ? 0.0f : 1.0f), 0.0f
        );
    }
}
