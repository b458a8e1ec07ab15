package com.jp.adblock.obfuscated;

/** The channel a ColorSliderView edits; ColorSliderView switches on the ordinal. */
public enum ColorChannel {
    LIGHTNESS,
    ALPHA
}
