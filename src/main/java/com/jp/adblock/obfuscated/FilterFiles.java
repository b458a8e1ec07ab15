/*
 * Helpers that locate ad-block filter storage: a private app directory named adblock_filter, and
 * per-entry files inside a given directory.
 */
package com.jp.adblock.obfuscated;

import android.content.Context;

import java.io.File;
import kotlin.text.Regex;

public abstract class FilterFiles {
    /**
     * Matches names such as b_3, w_12, wp_7 or e_40: one of the four prefixes, an underscore, then
     * one or more digits.
     */
    public static final Regex FILTER_NAME_PATTERN = new Regex("(?:b|w|wp|e)_\\d+");

    public static final File resolveFile(File file, BookmarkEntry entry) {
        // getClass() here only forces a NullPointerException on null arguments.
        file.getClass();
        entry.getClass();
        return new File(file, StringFormatter.concat(entry.id, "r_"));
    }

    public static final File getFilterDir(Context context) {
        context.getClass();
        // Mode 0 is Context.MODE_PRIVATE, and getDir creates the directory if it does not exist.
        File dir = context.getDir("adblock_filter", 0);
        dir.getClass();
        return dir;
    }
}
