/*
 * Walks a source one element at a time by a running index, starting at 0. Kind 0 casts the source
 * to List on every call, so hasNext sees the list's size at that moment. Any other kind throws
 * IllegalStateException from both methods.
 */
package com.jp.adblock.obfuscated;

import java.util.Iterator;
import java.util.List;
import java.util.NoSuchElementException;

/**
 * Iterators over an indexed source, picked by kind. Kind 0 walks a List by index, from 0 to its
 * current size.
 */
public final class IndexIterator implements Iterator {
    public final int kind;
    public final Object source;
    public int index;

    public IndexIterator(int kind, Object source) {
        this.kind = kind;
        this.source = source;
    }

    @Override
    public boolean hasNext() {
        switch (kind) {
            case 0:
                return index < ((List) source).size();
            default:
                throw new IllegalStateException("IndexIterator kind " + kind);
        }
    }

    @Override
    public Object next() {
        switch (kind) {
            case 0: {
                List list = (List) source;
                if (index >= list.size()) {
                    throw new NoSuchElementException();
                }
                // Returns the element at index, then moves the index on by one.
                return list.get(index++);
            }
            default:
                throw new IllegalStateException("IndexIterator kind " + kind);
        }
    }
}
