package com.jp.adblock.obfuscated;

/**
 * A view that paints itself in the colors of the current theme and takes new ones when the theme
 * changes.
 */
public interface ColorizedView {
    void applyColors(ThemePalette colors);
}
