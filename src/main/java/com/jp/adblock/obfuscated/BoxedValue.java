package com.jp.adblock.obfuscated;

/**
 * A value held by a ValueBox; its toString is what the box prints.
 */
public interface BoxedValue {
}
