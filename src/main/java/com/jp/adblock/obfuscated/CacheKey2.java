/*
 * Immutable key built from a TaskStore and a label. The constructor computes its hash once, from
 * the type, a fixed KeyTag instance and the label. Equality compares the type and the label with
 * AbstractSlot.areEqual, so two keys with matching values are interchangeable in hashed
 * collections.
 */
package com.jp.adblock.obfuscated;

import java.util.Arrays;

public final class CacheKey2 {
    public final int hashValue;
    public final TaskStore type;
    public final String label;

    public CacheKey2(TaskStore type, String label) {
        this.type = type;
        this.label = label;
        hashValue = Arrays.hashCode(new Object[]{this.type, KeyTag.INSTANCE, this.label});
    }

    @Override
    public final boolean equals(Object other) {
        if (other == null) return false;
        if (other == this) return true;
        if (!(other instanceof CacheKey2)) return false;
        CacheKey2 o = (CacheKey2) other;
        if (!AbstractSlot.areEqual(this.type, o.type)) return false;
        if (!AbstractSlot.areEqual(KeyTag.INSTANCE, KeyTag.INSTANCE)) return false;
        return AbstractSlot.areEqual(this.label, o.label);
    }

    @Override
    public final int hashCode() {
        return hashValue;
    }
}
