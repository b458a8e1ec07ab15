package com.jp.adblock.obfuscated;

/**
 * Something with an explicit position; SwitchingComparator kind 10 sorts by order, ascending.
 */
public class OrderedItem {
    public final int order;

    public OrderedItem(int order) {
        this.order = order;
    }
}
