package com.jp.adblock.obfuscated;

import java.util.Iterator;
import java.util.List;
import java.util.NoSuchElementException;

/**
 * Iterators chosen by kind. 0: the elements of a list (an enum's entries), first to last.
 */
public final class EntryIterator implements Iterator<Object> {
    public final int kind;
    public final List<?> list;
    private int index;

    public EntryIterator(int kind, List<?> list) {
        this.kind = kind;
        this.list = list;
    }

    @Override
    public boolean hasNext() {
        switch (kind) {
            case 0:
                return index < list.size();
            default:
                throw new IllegalStateException("EntryIterator kind " + kind);
        }
    }

    @Override
    public Object next() {
        if (!hasNext()) {
            throw new NoSuchElementException();
        }
        return list.get(index++);
    }
}
