/*
 * A final subclass of UnsafeAccessor that only passes its object to the superclass constructor.
 */
package com.jp.adblock.obfuscated;

public final class ValueWrapper extends UnsafeAccessor {
    public ValueWrapper(Object obj) {
        super(obj);
    }
}
