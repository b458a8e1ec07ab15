package com.jp.adblock.obfuscated;

import java.io.Serializable;

/**
 * Mutable box for one object, so a lambda can set a value that code outside it reads later;
 * prints as the value.
 */
public final class ObjectHolder implements Serializable {
    public Object value;

    public ObjectHolder() {
    }

    @Override
    public final String toString() {
        return String.valueOf(this.value);
    }
}
