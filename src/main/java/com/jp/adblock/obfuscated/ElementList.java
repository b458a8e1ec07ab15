/*
 * Presents a fixed array of cf elements as a random-access list whose size is the array length and
 * whose items are read by index. The indices array is stored alongside the elements.
 */
package com.jp.adblock.obfuscated;

import java.util.RandomAccess;

public final class ElementList extends BaseList implements RandomAccess {
    public final cf[] elements;
    public final int[] indices;

    public ElementList(cf[] elements, int[] indices) {
        super(0);
        this.elements = elements;
        this.indices = indices;
    }

    @Override
    public final int getSize() {
        return this.elements.length;
    }

    @Override
    public final boolean contains(Object obj) {
        // Objects of other types return false here, or -1 below, without reaching the search in
        // the parent class.
        if (!(obj instanceof cf)) {
            return false;
        }
        return super.contains((cf) obj);
    }

    @Override
    public final Object get(int i) {
        return this.elements[i];
    }

    @Override
    public final int indexOf(Object obj) {
        if (!(obj instanceof cf)) {
            return -1;
        }
        return super.indexOf((cf) obj);
    }

    @Override
    public final int lastIndexOf(Object obj) {
        if (!(obj instanceof cf)) {
            return -1;
        }
        return super.lastIndexOf((cf) obj);
    }
}
