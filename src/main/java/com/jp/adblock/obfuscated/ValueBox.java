/*
 * Wraps a BoxedValue and delegates toString to it, so printing the box prints the value.
 */
package com.jp.adblock.obfuscated;

public final class ValueBox {
    public final BoxedValue value;

    public ValueBox(BoxedValue value) {
        this.value = value;
    }

    @Override
    public final String toString() {
        return this.value.toString();
    }
}
