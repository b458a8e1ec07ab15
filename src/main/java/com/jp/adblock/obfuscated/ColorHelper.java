package com.jp.adblock.obfuscated;

import androidx.core.graphics.ColorUtils;

/**
 * Colour helper.
 */
public final class ColorHelper {

    private ColorHelper() {
    }

    /** The colour with its alpha replaced by alpha (0 to 255); the RGB channels are kept. */
    public static int withAlpha(int color, int alpha) {
        return ColorUtils.setAlphaComponent(color, alpha);
    }
}
