/*
 * Contract for yielding an object, its type and a count, and for resetting.
 */
package com.jp.adblock.obfuscated;

public interface TypedSupplier {
    Object get();

    Class getType();

    int getCount();

    void reset();
}
