package com.jp.adblock.obfuscated;

/**
 * A backdrop that is one plain color (a picked theme color, a dynamic color or a color stored
 * as text) laid over a base color.
 */
public final class UnknownBackdrop extends Backdrop {
    public final int color;
    public final int base;

    /** The color over itself as base. */
    public UnknownBackdrop(int color) {
        this(color, color);
    }

    public UnknownBackdrop(int color, int base) {
        this.color = color;
        this.base = base;
    }

    @Override
    public int baseColor() {
        return base;
    }

    @Override
    public Backdrop withBase(int baseColor) {
        return baseColor == base ? this : new UnknownBackdrop(color, baseColor);
    }

    @Override
    public int topColor() {
        return color();
    }

    @Override
    public int bottomColor() {
        return color();
    }

    /** The color composited over the base, so a translucent color shows the base through. */
    @Override
    public int color() {
        return ColorUtils.compositeOver(color, base);
    }

    @Override
    public boolean equals(Object other) {
        if (!(other instanceof UnknownBackdrop)) {
            return false;
        }
        UnknownBackdrop that = (UnknownBackdrop) other;
        return color == that.color && base == that.base;
    }

    @Override
    public int hashCode() {
        return color * 31 + base;
    }
}
