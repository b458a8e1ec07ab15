/*
 * Declares an empty interface with no methods or constants.
 */
package com.jp.adblock.obfuscated;

public interface Marker6 {}
