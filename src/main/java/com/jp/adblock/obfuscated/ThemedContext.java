package com.jp.adblock.obfuscated;

import android.content.res.Resources;

import androidx.appcompat.view.ContextThemeWrapper;

import com.oh.bro.activity.MainActivity;

/**
 * The context the home page is inflated with. It starts from a copy of the activity's theme and
 * has its own theme manager, so the home page can be themed for its backdrop without changing
 * the activity's theme.
 */
public final class ThemedContext extends ContextThemeWrapper {
    public final ThemeManager themeRefresher;

    public ThemedContext(MainActivity activity) {
        super(activity, copyTheme(activity));
        this.themeRefresher = new ThemeManager(this);
    }

    private static Resources.Theme copyTheme(MainActivity activity) {
        Resources.Theme theme = activity.getResources().newTheme();
        theme.setTo(activity.getTheme());
        return theme;
    }
}
