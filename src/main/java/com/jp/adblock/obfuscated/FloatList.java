/*
 * Growable list of primitive floats in which only the first size slots of content hold elements.
 * add appends and grows the array when needed, and get checks the index against size. equals,
 * hashCode and toString read only those first size elements, so spare capacity never changes their
 * result.
 */
package com.jp.adblock.obfuscated;

import java.util.Arrays;
import kotlin.ranges.IntRange;

public final class FloatList {
    public int size;
    public float[] content;

    // bit 2 of flags drops the prefix, bit 4 drops the postfix
    public static String toDisplayString(FloatList floatList, int flags) {
        // toString passes 25, which has neither bit 2 nor bit 4 set, so it keeps both brackets: a
        // list holding 1 and 2.5 prints as "[1.0, 2.5]".
        int noPrefix = flags & 2;
        String postfix = "";
        String prefix = "[";
        prefix = noPrefix != 0 ? postfix : prefix;
        if ((flags & 4) == 0) {
            postfix = "]";
        }
        FloatList list = floatList;
        list.getClass();
        StringBuilder sb = new StringBuilder();
        sb.append((CharSequence) prefix);
        float[] values = list.content;
        int count = list.size;
        int index = 0;
        while (true) {
            if (index >= count) {
                break;
            }
            float f = values[index];
            if (index != -1) {
                if (index != 0) {
                    sb.append((CharSequence) ", ");
                }
                sb.append(f);
                index++;
            } else {
                sb.append((CharSequence) "...");
                return sb.toString();
            }
        }
        sb.append((CharSequence) postfix);
        return sb.toString();
    }

    public FloatList(int i) {
        // A zero capacity shares EmptyFloatArrays.emptyFloats instead of allocating, so the first
        // add on such a list always reallocates.
        this.content = i == 0 ? EmptyFloatArrays.emptyFloats : new float[i];
    }

    public final float get(int i) {
        if (i >= 0 && i < this.size) {
            return this.content[i];
        }
        CollectionFactory.throwIndexOutOfBounds("Index must be between 0 and size");
        return 0.0f;
    }

    public final void add(float f) {
        int i = this.size + 1;
        float[] values = this.content;
        if (values.length < i) {
            // The new capacity is the larger of size+1 and 1.5 times the old length: from 0 it
            // becomes 1, and from 4 it becomes 6.
            this.content = Arrays.copyOf(values, Math.max(i, (values.length * 3) / 2));
        }
        float[] grown = this.content;
        int oldSize = this.size;
        grown[oldSize] = f;
        this.size = oldSize + 1;
    }

    public final String toString() {
        return toDisplayString(this, 25);
    }

    public final boolean equals(Object obj) {
        if (!(obj instanceof FloatList) || ((FloatList) obj).size != this.size) {
            return false;
        }
        float[] values = this.content;
        float[] otherValues = ((FloatList) obj).content;
        // Elements are compared in index order below size, and the first mismatch returns false;
        // two empty lists are equal whatever their capacity.
        IntRange range = MathUtils.until(0, this.size);
        int i = range.getFirst();
        int last = range.getLast();
        if (i <= last) {
            while (values[i] == otherValues[i]) {
                if (i == last) {
                    return true;
                }
                i++;
            }
            return false;
        }
        return true;
    }

    public final int hashCode() {
        float[] values = this.content;
        int count = this.size;
        int hash = 0;
        for (int i = 0; i < count; i++) {
            hash += Float.hashCode(values[i]) * 31;
        }
        return hash;
    }
}
