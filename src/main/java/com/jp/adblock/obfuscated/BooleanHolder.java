/*
 * A mutable, serializable boolean box whose text form is just its value, "true" or "false".
 */
package com.jp.adblock.obfuscated;

import java.io.Serializable;

public final class BooleanHolder implements Serializable {
    public boolean value;

    public BooleanHolder() {
    }

    @Override
    public final String toString() {
        return String.valueOf(this.value);
    }
}
