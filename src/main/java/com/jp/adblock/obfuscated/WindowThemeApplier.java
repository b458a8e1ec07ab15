/*
 * Makes a window draw edge to edge and colours its system bars: each bar takes its style's dark or
 * light scrim according to its flag, and its icons take the opposite appearance.
 */
package com.jp.adblock.obfuscated;

import android.view.View;
import android.view.Window;

import androidx.core.view.WindowCompat;
import androidx.core.view.WindowInsetsControllerCompat;

/** Lays the window out edge to edge and colours its status and navigation bars by their styles. */
public final class WindowThemeApplier {
    public final void applyWindowTheme(MapperWrapper statusStyle, MapperWrapper navigationStyle, Window window, View view,
                                       boolean statusBarDark, boolean navigationBarDark) {
        WindowCompat.setDecorFitsSystemWindows(window, false);
        window.setStatusBarColor(statusBarDark ? statusStyle.darkScrim : statusStyle.lightScrim);
        window.setNavigationBarColor(navigationBarDark ? navigationStyle.darkScrim : navigationStyle.lightScrim);
        WindowInsetsControllerCompat controller = WindowCompat.getInsetsController(window, view);
        // A dark bar gets light icons and a light bar gets dark ones, so the icons stay readable
        // on the scrim just set.
        controller.setAppearanceLightStatusBars(!statusBarDark);
        controller.setAppearanceLightNavigationBars(!navigationBarDark);
    }
}
