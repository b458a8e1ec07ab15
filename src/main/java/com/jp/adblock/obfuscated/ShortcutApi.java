package com.jp.adblock.obfuscated;

import android.content.pm.ShortcutInfo;

import androidx.annotation.RequiresApi;

/**
 * Shortcut builder settings that exist from API 33 on.
 */
public final class ShortcutApi {
    private ShortcutApi() {
    }

    /** The app's shortcuts are shown on every surface, the launcher included. */
    @RequiresApi(33)
    public static void applyApi33(ShortcutInfo.Builder builder) {
        builder.setExcludedFromSurfaces(0);
    }
}
