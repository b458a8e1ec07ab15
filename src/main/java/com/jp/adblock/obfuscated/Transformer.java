package com.jp.adblock.obfuscated;

/**
 * A single-method interface, so a lambda can implement it.
 */
public interface Transformer {
    ValueWrapper2 transform(ValueWrapper2 value);
}
