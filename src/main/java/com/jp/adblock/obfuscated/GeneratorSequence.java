package com.jp.adblock.obfuscated;

import java.util.Iterator;
import java.util.NoSuchElementException;

import kotlin.sequences.Sequence;

/**
 * Sequence whose first item comes from initialValue and each later item from nextValue applied
 * to the one before (kotlin's generateSequence). It ends at the first null. kind is the R8 group
 * slot; only kind 1 is built.
 */
public final class GeneratorSequence implements Sequence {
    public final int kind;
    public final TouchConfig initialValue;
    public final DebugLog nextValue;

    public GeneratorSequence(int kind, TouchConfig initialValue, DebugLog nextValue) {
        this.kind = kind;
        this.initialValue = initialValue;
        this.nextValue = nextValue;
    }

    @Override
    public Iterator iterator() {
        return new Iterator() {
            // -2: not computed yet, 0: no next item, 1: nextItem holds the next item.
            private int state = -2;
            private Object nextItem;

            private void calcNext() {
                nextItem = state == -2 ? initialValue.get() : nextValue.apply(nextItem);
                state = nextItem == null ? 0 : 1;
            }

            @Override
            public boolean hasNext() {
                if (state < 0) {
                    calcNext();
                }
                return state == 1;
            }

            @Override
            public Object next() {
                if (state < 0) {
                    calcNext();
                }
                if (state == 0) {
                    throw new NoSuchElementException();
                }
                Object result = nextItem;
                // -1: the next item is computed from this one on demand.
                state = -1;
                return result;
            }
        };
    }
}
