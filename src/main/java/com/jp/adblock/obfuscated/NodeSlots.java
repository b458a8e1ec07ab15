/*
 * Holds a coroutine context, two parallel arrays of the given capacity (plain values and
 * ThreadLocalElement entries) and a mutable index that starts at 0.
 */
package com.jp.adblock.obfuscated;

import kotlin.coroutines.CoroutineContext;

public final class NodeSlots {
    public final CoroutineContext tree;
    public final Object[] values;
    public int index;
    public final ThreadLocalElement[] elements;

    public NodeSlots(CoroutineContext tree, int capacity) {
        super();
        this.tree = tree;
        this.values = new Object[capacity];
        this.elements = new ThreadLocalElement[capacity];
    }
}
