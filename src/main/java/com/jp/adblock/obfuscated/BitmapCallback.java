/*
 * Callback reporting a decoded bitmap with its metadata, or failure.
 */
package com.jp.adblock.obfuscated;

import android.graphics.Bitmap;

public interface BitmapCallback {
    void onBitmapReady(Bitmap bitmap, BitmapMeta bitmapMeta);

    void onFailed();
}
