package com.jp.adblock.obfuscated;

import com.bumptech.glide.util.GlideSuppliers;

import android.graphics.Bitmap;

/**
 * Answers once whether this device can make HARDWARE bitmaps, by copying a 1x1 bitmap into that
 * config. Meant to be memoized (RequestDbHelper wraps it in GlideSuppliers.memorize).
 */
public final class HardwareBitmapProbe implements GlideSuppliers.GlideSupplier {

    @Override
    public Object get() {
        Bitmap probe = null;
        Bitmap hardware = null;
        try {
            probe = Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888);
            hardware = probe.copy(Bitmap.Config.HARDWARE, false);
            return Boolean.valueOf(hardware != null && hardware.getConfig() == Bitmap.Config.HARDWARE);
        } catch (RuntimeException e) {
            return Boolean.FALSE;
        } finally {
            if (hardware != null) {
                hardware.recycle();
            }
            if (probe != null) {
                probe.recycle();
            }
        }
    }
}
