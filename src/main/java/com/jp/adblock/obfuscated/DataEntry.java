package com.jp.adblock.obfuscated;

/**
 * One indicator segment of a progress track: its color and the gap left before the next one.
 */
public final class DataEntry {
    public int color;
    public int gapSize;
}
