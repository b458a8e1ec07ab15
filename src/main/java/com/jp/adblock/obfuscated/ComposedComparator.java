package com.jp.adblock.obfuscated;

import java.util.Comparator;

/**
 * Comparators built on another one, picked by kind. Kind 0 orders as the given comparator does;
 * kind 1 orders ScoredItems by it and breaks ties by their original index, so equal scores keep
 * the input order.
 */
public final class ComposedComparator implements Comparator {
    public final Comparator comparator;
    public final int kind;

    public ComposedComparator(Comparator comparator, int kind) {
        this.comparator = comparator;
        this.kind = kind;
    }

    @Override
    public int compare(Object first, Object second) {
        int order = comparator.compare(first, second);
        switch (kind) {
            case 0:
                return order;
            case 1:
                return order != 0 ? order : Integer.compare(((ScoredItem) first).index, ((ScoredItem) second).index);
            default:
                throw new IllegalStateException("ComposedComparator kind " + kind);
        }
    }
}
