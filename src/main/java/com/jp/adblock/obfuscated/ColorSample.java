package com.jp.adblock.obfuscated;

/** A color read from the home background, and whether it came from a backdrop. */
public final class ColorSample {
    public final int color;
    public final boolean fromBackdrop;

    public ColorSample(int color, boolean fromBackdrop) {
        this.color = color;
        this.fromBackdrop = fromBackdrop;
    }
}
