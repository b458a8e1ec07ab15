package com.jp.adblock.obfuscated;

import java.util.Iterator;
import java.util.ListIterator;

/**
 * Iterator of a ReversedList: it walks the underlying list's iterator (delegate), started at the
 * end, backwards.
 */
public final class ReversedListIterator implements Iterator {
    public final ListIterator delegate;

    public ReversedListIterator(ListIterator delegate) {
        this.delegate = delegate;
    }

    @Override
    public boolean hasNext() {
        return delegate.hasPrevious();
    }

    @Override
    public Object next() {
        return delegate.previous();
    }

    @Override
    public void remove() {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }
}
