package com.jp.adblock.obfuscated;

import java.io.Serializable;

/**
 * Mutable long box, shared between a coroutine step and the task it hands its result to; prints
 * as the number.
 */
public final class LongHolder implements Serializable {
    public long value;

    public LongHolder() {
    }

    @Override
    public final String toString() {
        return String.valueOf(this.value);
    }
}
