/*
 * Iterator over an ArrayHashMap that yields entries, keys or values depending on kind: 0 gives
 * MapEntryRef views, 1 gives keys, and any other kind gives values. Each next() first calls
 * checkForModification, returns the slot at index, records that slot in lastIndex, moves index
 * past it and then calls advance(). When index has reached map.length, next() throws through
 * ErrorThrower instead.
 */
package com.jp.adblock.obfuscated;

import java.util.Iterator;

public final class ViewChildIterator extends MapIteratorBase implements Iterator, MappedMarker {
    public final int kind;

    public ViewChildIterator(ArrayHashMap map, int kind) {
        super(0);
        this.kind = kind;
        map.getClass();
        this.map = map;
        // -1 means next() has not yet returned an element.
        this.lastIndex = -1;
        // Saves the map's modCount at construction.
        this.expectedModCount = map.modCount;
        // advance() runs once before the first next(), so index already rests where the first
        // element is read.
        advance();

    }

    @Override
    public final Object next() {
        int kind = this.kind;
        Object next = null;
        switch (kind) {
            case 0: {
                checkForModification();
                int current = this.index;
                ArrayHashMap map = (ArrayHashMap) this.map;
                if (current < map.length) {
                    this.index = current + 1;
                    this.lastIndex = current;
                    // The entry view holds the map and slot number instead of copying the key and
                    // value.
                    next = new MapEntryRef(map, current);
                    advance();
                } else {
                    ErrorThrower.throwNoSuchElement();
                }
                break;
            }
            case 1: {
                checkForModification();
                int current = this.index;
                ArrayHashMap map = (ArrayHashMap) this.map;
                if (current < map.length) {
                    this.index = current + 1;
                    this.lastIndex = current;
                    next = map.keys[current];
                    advance();
                } else {
                    ErrorThrower.throwNoSuchElement();
                }
                break;
            }
            default: {
                checkForModification();
                int current = this.index;
                ArrayHashMap map = (ArrayHashMap) this.map;
                if (current < map.length) {
                    this.index = current + 1;
                    this.lastIndex = current;
                    Object[] values = map.values;
                    values.getClass();
                    // Reads through lastIndex, which was just set equal to current.
                    next = values[this.lastIndex];
                    advance();
                } else {
                    ErrorThrower.throwNoSuchElement();
                }
                break;
            }
        }
        return next;
    }
}
