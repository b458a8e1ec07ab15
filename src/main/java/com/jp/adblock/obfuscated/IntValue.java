/*
 * Immutable holder of one int, which is zero when built without an argument.
 */
package com.jp.adblock.obfuscated;

public final class IntValue {

    public final int value;

    public IntValue() {
        this.value = 0;
    }

    public IntValue(int i) {
        this.value = i;
    }
}
