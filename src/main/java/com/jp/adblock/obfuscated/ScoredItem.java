package com.jp.adblock.obfuscated;

/**
 * A search match with its score; index is the entry's place in the input, which breaks ties so
 * equal scores keep the input order.
 */
public final class ScoredItem {
    public final Object item;
    public final int score;
    public final int index;

    public ScoredItem(Object item, int score, int index) {
        this.item = item;
        this.score = score;
        this.index = index;
    }
}
