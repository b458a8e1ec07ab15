/*
 * Passes the app's chosen languages to AppCompat, which applies them to the whole app.
 */
package com.jp.adblock.obfuscated;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.core.os.LocaleListCompat;

/** The app's own language setting (AppCompatDelegate.setApplicationLocales). */
public final class AppLocales {
    private AppLocales() {
    }

    public static void setLocales(LocaleListCompat locales) {
        // An empty list returns the app to the system languages.
        AppCompatDelegate.setApplicationLocales(locales);
    }
}
