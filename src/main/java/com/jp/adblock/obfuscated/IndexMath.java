package com.jp.adblock.obfuscated;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.ColorStateList;
import android.graphics.Color;

import androidx.core.content.ContextCompat;

import kotlin.internal.ProgressionUtilKt;

/**
 * Index and hash arithmetic, screen-size checks and colour helpers.
 */
public final class IndexMath {

    private IndexMath() {
    }

    /**
     * The last value a loop from start stepping by step reaches without passing end. For
     * example, (0, 10, 3) gives 9.
     */
    public static int progressionLastElement(int start, int end, int step) {
        return ProgressionUtilKt.getProgressionLastElement(start, end, step);
    }

    /** Spreads the bits of a hash code so that hash tables with power-of-two sizes probe well. */
    public static int smear(int hashCode) {
        return 0x1b873593 * Integer.rotateLeft(hashCode * 0xcc9e2d51, 15);
    }

    /** The colour for hue (0 to 360), saturation and value (0 to 1) with alpha 0 to 255. */
    public static int blend(float hue, float saturation, float value, int alpha) {
        return Color.HSVToColor(alpha, new float[]{hue, saturation, value});
    }

    /** Devices whose smallest width is at least 600 dp. */
    public static boolean isTablet(Context context) {
        return context.getResources().getConfiguration().smallestScreenWidthDp >= 600;
    }

    /** Windows currently at least 600 dp wide, which includes phones in wide landscape. */
    public static boolean isLargeScreen(Context context) {
        return context.getResources().getConfiguration().screenWidthDp >= 600;
    }

    public static ColorStateList getColor(Context context, int colorRes) {
        return ContextCompat.getColorStateList(context, colorRes);
    }

    public static Intent registerReceiver(Context context, BroadcastReceiver receiver, IntentFilter filter,
            String broadcastPermission, int flags) {
        return ContextCompat.registerReceiver(context, receiver, filter, broadcastPermission, null, flags);
    }
}
