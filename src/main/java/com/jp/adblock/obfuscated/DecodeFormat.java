/*
 * Two decode format choices, with DEFAULT bound to PREFER_ARGB_8888.
 */
package com.jp.adblock.obfuscated;

public enum DecodeFormat {
    PREFER_ARGB_8888,
    PREFER_RGB_565;

    public static final DecodeFormat DEFAULT = PREFER_ARGB_8888;
}
