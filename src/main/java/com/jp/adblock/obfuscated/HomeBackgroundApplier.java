package com.jp.adblock.obfuscated;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;

/**
 * Paints the home page background: the home backdrop when one is chosen, else the home's plain
 * colour, which is black in dark mode. The views over it are kept clear so it shows through.
 */
public final class HomeBackgroundApplier {
    public final View view;
    public final ThemeManager themeRefresher;
    public final HomeScrollTargets targets;
    /** The home backdrop, or null for a plain background. */
    public Backdrop backdrop;
    public boolean darkMode;

    public HomeBackgroundApplier(View view, ThemeManager themeRefresher, HomeScrollTargets targets) {
        this.view = view;
        this.themeRefresher = themeRefresher;
        this.targets = targets;
    }

    /** Applies the background for the home theme state. */
    public final void apply(ThemeState state) {
        int plain = darkMode ? Color.BLACK : state.backgroundColor | 0xff000000;
        Backdrop homeBackdrop = this.backdrop;
        if (homeBackdrop != null) {
            view.setBackground(new BackdropDrawable(homeBackdrop, plain));
        } else {
            view.setBackground(new ColorDrawable(plain));
        }
        targets.showThrough();
    }
}
