package com.jp.adblock.obfuscated;

/** One dot of the colour wheel: its centre and radius in pixels and the colour it stands for. */
public final class ColorPoint {
    public final float x;
    public final float y;
    public final float radius;
    public final float hue;
    public final float saturation;

    public ColorPoint(float x, float y, float radius, float hue, float saturation) {
        this.x = x;
        this.y = y;
        this.radius = radius;
        this.hue = hue;
        this.saturation = saturation;
    }
}
