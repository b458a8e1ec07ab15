/*
 * Read-only list view over an array of enum constants. Size and get work on the array directly.
 * Membership and index lookups use the element's ordinal as a direct index, so they are correct
 * only when each constant sits at the position of its ordinal, as in values().
 */
package com.jp.adblock.obfuscated;

import java.io.Serializable;
import java.util.RandomAccess;

public final class EnumList extends kotlin.collections.AbstractList implements TypedList, RandomAccess, Serializable {
    public final Enum[] values;

    public EnumList(Enum[] valueArray) {
        super();
        this.values = valueArray;
    }

    @Override
    public final int getSize() {
        return this.values.length;
    }

    @Override
    public final boolean contains(Object element) {
        if (element instanceof Enum) {
            Enum enumInstance = (Enum) element;
            // Constant-time check: a constant counts as present only if the very same instance
            // sits at its ordinal's slot.
            if (((Enum) ArrayUtils.getOrNull(enumInstance.ordinal(), this.values)) == enumInstance) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final Object get(int index) {
        if (0 <= index) {
            Enum[] enums = this.values;
            if (index < enums.length) {
                return enums[index];
            }
        }
        // The helper always throws, so the return below is never reached.
        CollectionFactory.throwIndexOutOfBounds("index: " + index + ", size: " + this.values.length);
        return null;
    }

    @Override
    public final int indexOf(Object element) {
        if (!(element instanceof Enum)) {
            return -1;
        }
        Enum enumInstance = (Enum) element;
        int ordinal = enumInstance.ordinal();
        if (((Enum) ArrayUtils.getOrNull(ordinal, this.values)) == enumInstance) {
            return ordinal;
        }
        return -1;
    }

    @Override
    public final int lastIndexOf(Object element) {
        if (!(element instanceof Enum)) {
            return -1;
        }
        Enum enumInstance = (Enum) element;
        int ordinal = enumInstance.ordinal();
        if (((Enum) ArrayUtils.getOrNull(ordinal, this.values)) == enumInstance) {
            return ordinal;
        }
        return -1;
    }
}
