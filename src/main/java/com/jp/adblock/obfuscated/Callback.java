/*
 * Callback interface taking one value of any type and returning nothing.
 */
package com.jp.adblock.obfuscated;

public interface Callback {
    void accept(Object value);
}
