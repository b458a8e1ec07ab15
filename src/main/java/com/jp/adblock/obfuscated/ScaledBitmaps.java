package com.jp.adblock.obfuscated;

import java.util.List;

/**
 * A tall image drawn scaled into tiles (top to bottom), with the scale used. The receiver owns the
 * bitmaps and recycles them.
 */
public final class ScaledBitmaps {
    public final List tiles;
    public final float scale;

    public ScaledBitmaps(List tiles, float scale) {
        this.tiles = tiles;
        this.scale = scale;
    }
}
