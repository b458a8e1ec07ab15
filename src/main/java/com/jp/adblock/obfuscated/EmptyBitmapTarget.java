/*
 * ReaderModeUtils subclass whose recycleBitmap override does nothing; its int argument goes
 * straight to the parent constructor.
 */
package com.jp.adblock.obfuscated;

import android.graphics.Bitmap;

public final class EmptyBitmapTarget extends ReaderModeUtils {
    // Intentionally leaves the bitmap untouched.
    @Override
    public final void recycleBitmap(Bitmap bitmap) {
    }

    public EmptyBitmapTarget(int i) {
        super(i);
    }
}
