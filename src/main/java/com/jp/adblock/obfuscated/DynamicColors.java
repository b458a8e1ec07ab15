package com.jp.adblock.obfuscated;

/**
 * Dynamic colors: when enabled, the theme color comes from the wallpaper's main color (the
 * backdrop below) instead of the custom theme.
 */
public final class DynamicColors {
    public static volatile boolean enabled;
    /** The wallpaper's main color as a backdrop; null until it was read. */
    public static volatile Backdrop backdrop;

    private DynamicColors() {
    }
}
