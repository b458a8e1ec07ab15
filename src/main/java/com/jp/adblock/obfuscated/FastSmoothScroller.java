/*
 * RecyclerView smooth scroller that sets a fixed pace of 100 ms per inch; at 400 dpi, each pixel
 * takes 0.25 ms.
 */
package com.jp.adblock.obfuscated;

import android.content.Context;
import android.util.DisplayMetrics;

import androidx.recyclerview.widget.LinearSmoothScroller;

public final class FastSmoothScroller extends LinearSmoothScroller {
    public FastSmoothScroller(Context context) {
        super(context);
    }

    // Scroll time per pixel, scaled by screen density.
    @Override
    public final float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
        return 100.0f / displayMetrics.densityDpi;
    }
}
