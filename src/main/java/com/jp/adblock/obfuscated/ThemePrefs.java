package com.jp.adblock.obfuscated;

import android.os.Trace;

import com.jp.commons.preference.MyPrefMgr;

/**
 * The backdrops the theme currently uses.
 */
public abstract class ThemePrefs {
    /** The stored theme backdrop, in force only with the custom theme (mode 2). */
    public static Backdrop themeBackdrop() {
        return MyPrefMgr.getThemeMode() == 2 ? MyPrefMgr.getThemeBackdrop() : null;
    }

    public static Backdrop homeBackdrop() {
        return MyPrefMgr.getHomeBackdrop();
    }

    /** Opens a systrace section; the caller ends it with Trace.endSection. */
    public static void beginTrace(String sectionName) {
        Trace.beginSection(sectionName);
    }
}
