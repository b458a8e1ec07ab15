package com.jp.adblock.obfuscated;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Configuration;

import androidx.core.content.ContextCompat;

/** Context helpers: permission check, color state lists and the night-mode flag. */
public final class ColorCompat {
    private ColorCompat() {
    }

    public static int checkSelfPermission(Context context, String permission) {
        return ContextCompat.checkSelfPermission(context, permission);
    }

    public static ColorStateList getColorStateList(Context context, int id) {
        return ContextCompat.getColorStateList(context, id);
    }

    /** True when the context's configuration is in night mode. */
    public static boolean isNightMode(Context context) {
        int nightBits = context.getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK;
        return nightBits == Configuration.UI_MODE_NIGHT_YES;
    }
}
