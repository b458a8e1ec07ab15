/*
 * Holds an immutable colour in HSV form plus alpha: fromArgb splits a packed colour into these
 * parts, each with method returns a copy with one part replaced, and toArgb packs the parts again
 * through IndexMath.blend.
 */
package com.jp.adblock.obfuscated;

import android.graphics.Color;

/**
 * A colour as the colour picker edits it: hue (0..360), saturation and lightness (HSV value,
 * 0..1) and alpha (0..255).
 */
public final class ColorModel {
    public final float hue;
    public final float saturation;
    public final float lightness;
    public final int alpha;

    public ColorModel(float hue, float saturation, float lightness, int alpha) {
        this.hue = hue;
        this.saturation = saturation;
        this.lightness = lightness;
        this.alpha = alpha;
    }

    /**
     * Color.colorToHSV drops alpha, so alpha is read on its own; for example, 0x80FF0000 gives hue
     * 0, saturation 1, lightness 1 and alpha 128.
     */
    public static ColorModel fromArgb(int argb) {
        float[] hsv = new float[3];
        Color.colorToHSV(argb, hsv);
        return new ColorModel(hsv[0], hsv[1], hsv[2], Color.alpha(argb));
    }

    public final ColorModel withHueSaturation(float hue, float saturation) {
        return new ColorModel(hue, saturation, lightness, alpha);
    }

    public final ColorModel withLightness(float lightness) {
        return new ColorModel(hue, saturation, lightness, alpha);
    }

    public final ColorModel withAlpha(int alpha) {
        return new ColorModel(hue, saturation, lightness, alpha);
    }

    public final int toArgb() {
        return IndexMath.blend(hue, saturation, lightness, alpha);
    }

    public final int getColor() {
        return toArgb();
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof ColorModel)) {
            return false;
        }
        ColorModel o = (ColorModel) other;
        // Float.compare, unlike ==, treats NaN as equal to itself and tells 0.0 from -0.0, which
        // matches Float.hashCode in hashCode.
        return Float.compare(hue, o.hue) == 0 && Float.compare(saturation, o.saturation) == 0
                && Float.compare(lightness, o.lightness) == 0 && alpha == o.alpha;
    }

    @Override
    public final int hashCode() {
        // Combines the four fields in the same order with factor 31, so equal models give equal
        // hashes.
        return ((Float.hashCode(hue) * 31 + Float.hashCode(saturation)) * 31 + Float.hashCode(lightness)) * 31 + alpha;
    }

    @Override
    public final String toString() {
        return "ColorModel(hue=" + hue + ", saturation=" + saturation + ", lightness=" + lightness + ", alpha=" + alpha + ")";
    }
}
