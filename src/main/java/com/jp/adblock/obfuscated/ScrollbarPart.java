package com.jp.adblock.obfuscated;

/**
 * Declaration order fixes ordinal values, so reordering changes ordinal() and values().
 */
public enum ScrollbarPart {
    NONE,
    SCROLL,
    EDGE,
    DRAW,
    THUMB;
}
