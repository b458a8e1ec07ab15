package com.jp.adblock.obfuscated;

/**
 * A theme or home-page background: a plain color, or an image laid over a base color. The
 * colors below are what text and bars are measured against.
 */
public abstract class Backdrop {
    /** The color under the backdrop, seen wherever the backdrop is transparent. */
    public abstract int baseColor();

    /** The same backdrop over another base color. */
    public abstract Backdrop withBase(int baseColor);

    /** The color along the top edge, where the status bar sits. */
    public abstract int topColor();

    /** The color along the bottom edge, where the bottom bar sits. */
    public abstract int bottomColor();

    /** The backdrop's overall color. */
    public abstract int color();
}
