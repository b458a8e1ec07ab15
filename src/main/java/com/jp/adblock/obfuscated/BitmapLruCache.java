package com.jp.adblock.obfuscated;

import android.graphics.Bitmap;
import android.util.LruCache;

/**
 * Rendered page bitmaps by page index, limited to maxSize bytes; the least recently used pages are
 * dropped first.
 */
public final class BitmapLruCache extends LruCache<Integer, Bitmap> {
    public BitmapLruCache(int maxBytes) {
        super(maxBytes);
    }

    @Override
    protected final int sizeOf(Integer page, Bitmap bitmap) {
        return bitmap.getAllocationByteCount();
    }
}
