/*
 * Walks an EnumList's values array from index 0 upward. Only kind 0 is handled, so any other kind
 * throws IllegalStateException on the first hasNext or next call.
 */
package com.jp.adblock.obfuscated;

import java.util.Iterator;
import java.util.NoSuchElementException;

/**
 * Iterators chosen by kind. 0: the constants of an EnumList, in ordinal order.
 */
public final class EnumListIterator implements Iterator<Object> {
    public final int kind;
    public final EnumList list;
    /**
     * Slot of the next value to return; starts at 0 and only grows.
     */
    private int index;

    public EnumListIterator(int kind, EnumList list) {
        this.kind = kind;
        this.list = list;
    }

    @Override
    public boolean hasNext() {
        switch (kind) {
            case 0:
                return index < list.values.length;
            default:
                throw new IllegalStateException("EnumListIterator kind " + kind);
        }
    }

    @Override
    public Object next() {
        if (!hasNext()) {
            throw new NoSuchElementException();
        }
        // Returns the current slot, then advances: a 3-value list yields values[0], [1], [2],
        // after which index is 3 and next throws NoSuchElementException.
        return list.values[index++];
    }
}
