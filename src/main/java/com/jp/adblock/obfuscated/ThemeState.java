package com.jp.adblock.obfuscated;

/** What a theme manager last applied: its backdrop (if any) and the resulting key colors. */
public final class ThemeState {
    /** The backdrop behind the themed views, or null for a plain background. */
    public final Backdrop backdrop;
    public final int backgroundColor;
    public final int accentColor;
    public final boolean isDark;

    public ThemeState(Backdrop backdrop, int backgroundColor, int accentColor, boolean isDark) {
        this.backdrop = backdrop;
        this.backgroundColor = backgroundColor;
        this.accentColor = accentColor;
        this.isDark = isDark;
    }
}
