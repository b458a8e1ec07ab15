/*
 * Four theme modes, with one EnumHelper created when the class initializes.
 */
package com.jp.adblock.obfuscated;

public enum ThemeMode {
    MANUAL,
    FOLLOW_SYSTEM,
    SCHEDULE, AMBIENT_LIGHT;

    public static final EnumHelper LOOKUP;

    ThemeMode() {
    }

    static {
        LOOKUP = new EnumHelper(16);
    }
}
