package com.jp.adblock.obfuscated;

import android.graphics.Bitmap;

/**
 * A source of bitmaps that may reuse memory: createBitmap gives a cleared bitmap,
 * createBitmapFallback one whose pixels may hold old content, and recycleBitmap takes one back.
 * onIdle is told the memory trim level and onCleared that all held bitmaps should be dropped.
 */
public interface BitmapStore {
    Bitmap createBitmap(int width, int height, Bitmap.Config config);

    Bitmap createBitmapFallback(int width, int height, Bitmap.Config config);

    void recycleBitmap(Bitmap bitmap);

    void onIdle(int level);

    void onCleared();
}
