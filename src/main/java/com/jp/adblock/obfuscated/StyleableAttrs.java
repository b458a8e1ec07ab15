package com.jp.adblock.obfuscated;

import com.oh.brop.R;

/**
 * The attributes SteppedSeekBar reads, by index: 0 android:max, 1 android:progress, 2 android:min,
 * 3 sliderStep. The ids are in ascending order, as obtainStyledAttributes needs.
 */
public final class StyleableAttrs {
    public static final int[] STYLEABLE = {
            android.R.attr.max, android.R.attr.progress, android.R.attr.min, R.attr.sliderStep
    };

    private StyleableAttrs() {
    }
}
