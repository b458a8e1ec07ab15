/*
 * Adds no members; it only gives SearchTarget another name to implement.
 */
package com.jp.adblock.obfuscated;

public interface Searchable extends SearchTarget {
}
