/*
 * Tests whether a given object is accepted, and exposes a held value.
 */
package com.jp.adblock.obfuscated;

public interface ValueFilter {

    boolean accepts(Object expected);

    Object getValue();
}
