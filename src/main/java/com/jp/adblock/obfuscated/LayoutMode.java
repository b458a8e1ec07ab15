package com.jp.adblock.obfuscated;

/**
 * How a suggestion group lays out its items: text items as CHIPS in one row or as ROWS, tabs as
 * CARDS or ROWS, frequent sites as TILES or ROWS.
 */
public enum LayoutMode {
    ROWS,
    CHIPS,
    CARDS,
    TILES
}
