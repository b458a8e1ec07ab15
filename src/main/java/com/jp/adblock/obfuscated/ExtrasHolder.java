/*
 * Holds an insertion-ordered map of extras. Equality and hash code come only from that map, so
 * holders of any subclasses are equal when ObjectUtils.areEqual finds their maps equal.
 */
package com.jp.adblock.obfuscated;

import java.util.LinkedHashMap;

public abstract class ExtrasHolder {
    public final LinkedHashMap extras = new LinkedHashMap();

    @Override
    public final boolean equals(Object obj) {
        if (obj instanceof ExtrasHolder) {
            ExtrasHolder other = (ExtrasHolder) obj;
            LinkedHashMap value = other.extras;
            if (ObjectUtils.areEqual(this.extras, value)) { return true; }
        }
        return false;
    }

    @Override
    public final int hashCode() { return extras.hashCode(); }

    @Override
    public final String toString() {
        return "CreationExtras(extras=" + extras + ")";
    }
}
