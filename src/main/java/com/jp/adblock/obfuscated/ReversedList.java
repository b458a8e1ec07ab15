package com.jp.adblock.obfuscated;

import java.util.AbstractList;
import java.util.Iterator;
import java.util.List;

/**
 * Read-only view of a list in reverse order (kotlin's asReversed). kind is the R8 group slot;
 * only kind 1, the reversed view, is built.
 */
public final class ReversedList extends AbstractList {
    public final int kind;
    public final List delegate;

    public ReversedList(int kind, List delegate) {
        this.kind = kind;
        this.delegate = delegate;
    }

    @Override
    public int size() {
        return delegate.size();
    }

    @Override
    public Object get(int index) {
        return delegate.get(reversePosition(index));
    }

    private int reversePosition(int index) {
        int last = delegate.size() - 1;
        if (index < 0 || index > last) {
            throw new IndexOutOfBoundsException("Element index " + index + " must be in range [0.." + last + "].");
        }
        return last - index;
    }

    @Override
    public Iterator iterator() {
        return new ReversedListIterator(delegate.listIterator(delegate.size()));
    }
}
