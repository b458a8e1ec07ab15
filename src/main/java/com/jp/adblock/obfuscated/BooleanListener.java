package com.jp.adblock.obfuscated;

/** Told when the dark mode is switched on or off. */
public interface BooleanListener {
    void setDarkMode(boolean enabled);
}
