package com.jp.adblock.obfuscated;

import android.content.Context;
import android.util.TypedValue;

/**
 * Theme colors read from attributes, and the dimming color laid over the page.
 */
public final class ThemeColors {
    /** 60% black, the dimming behind panels (as drawers use). */
    public static final int scrimColor = 0x99000000;

    private ThemeColors() {
    }

    /** The color the theme gives the attribute, or fallback when it gives none. */
    public static int resolveColor(Context context, int attr, int fallback) {
        TypedValue value = new TypedValue();
        if (!context.getTheme().resolveAttribute(attr, value, true)) {
            return fallback;
        }
        if (value.resourceId != 0 && value.type != TypedValue.TYPE_INT_COLOR_ARGB8
                && value.type != TypedValue.TYPE_INT_COLOR_RGB8 && value.type != TypedValue.TYPE_INT_COLOR_ARGB4
                && value.type != TypedValue.TYPE_INT_COLOR_RGB4) {
            return context.getColor(value.resourceId);
        }
        return value.data;
    }
}
