package com.jp.adblock.obfuscated;

/**
 * One item of a ChildRange; size 0 marks an empty item.
 */
public class RangeItem {
    public final int size;

    public RangeItem(int size) {
        this.size = size;
    }
}
