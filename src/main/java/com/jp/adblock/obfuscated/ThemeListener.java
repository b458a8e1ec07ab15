package com.jp.adblock.obfuscated;

import android.view.Window;

import com.jp.commons.MyScreen;
import com.oh.bro.activity.MainActivity;

import java.util.function.Consumer;

/**
 * Follows theme changes of the main screen (kind 1): each applied theme recolors the status and
 * navigation bars, the status bar with the color the current page and settings ask for and the
 * navigation bar with the toolbar's color.
 */
public final class ThemeListener implements Consumer<Object> {
    public final MainActivity activity;
    public final int kind;

    public ThemeListener(MainActivity activity, byte kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void accept(Object state) {
        MainActivity activity = this.activity;
        switch (kind) {
            case 1: {
                Window window = activity.getWindow();
                if (activity.isFinishing() || window == null) {
                    return;
                }
                int statusBarColor = activity.getDefaultStatusBarColor();
                int navigationBarColor = activity.computeThemeColor();
                activity.statusBarColor = statusBarColor;
                activity.navigationBarColor = navigationBarColor;
                MyScreen.setSystemBarsColor(window.getDecorView(), statusBarColor, navigationBarColor);
                return;
            }
            default:
                throw new IllegalStateException("ThemeListener kind " + kind);
        }
    }
}
