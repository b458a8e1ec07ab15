/*
 * Sets a window up to draw behind its system bars. It turns off decor fitting, makes both bars
 * transparent, and turns off contrast enforcement for the status bar while keeping it for the
 * navigation bar. It then picks a bar controller by SDK level and passes it the two light flags,
 * each inverted.
 */
package com.jp.adblock.obfuscated;

import android.os.Build;
import android.view.View;
import android.view.Window;

public class EdgeToEdgeStyle extends EdgeToEdgeBase {
    @Override
    public void apply(BarStyle statusBarStyle, BarStyle navBarStyle, Window window, View paddingReferenceView,
                      boolean lightNavBar, boolean lightStatusBar) {
        // Each getClass call throws NullPointerException on a null argument, so a null input fails
        // here before the window is changed.
        statusBarStyle.getClass();
        navBarStyle.getClass();
        window.getClass();
        paddingReferenceView.getClass();

        AppUtils.setDecorFitsSystemWindows(window, false);

        window.setStatusBarColor(0);
        window.setNavigationBarColor(0);

        window.setStatusBarContrastEnforced(false);
        window.setNavigationBarContrastEnforced(true);

        DecorViewWrapper decorView = new DecorViewWrapper(paddingReferenceView);

        int sdkVersion = Build.VERSION.SDK_INT;
        DialogHelper controller;
        // Picks a controller by API level: 35 and up, 30 to 34, and anything older.
        if (sdkVersion >= 35) {
            controller = new Api35SystemBarsController(window, decorView);
        } else if (sdkVersion >= 30) {
            controller = new Api30SystemBarsController(window, decorView);
        } else {
            controller = new LegacySystemBarsController(window, decorView);
        }

        // The flags are passed inverted: lightNavBar true sends false to the first call, and
        // lightStatusBar true sends false to the second.
        controller.onAmbientLightChanged(!lightNavBar);
        controller.onDarkModeChanged(!lightStatusBar);
    }
}
