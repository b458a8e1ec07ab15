package com.jp.adblock.obfuscated;

import android.graphics.Bitmap;

import java.util.List;

/**
 * A decoded page image: strips stacked top to bottom, held at scale bitmap pixels per page pixel
 * (1 when the page fitted the memory budget at full size).
 */
public final class PageData {
    public final float scale;
    public final List<Bitmap> bitmaps;

    public PageData(float scale, List<Bitmap> bitmaps) {
        this.scale = scale;
        this.bitmaps = bitmaps;
    }
}
