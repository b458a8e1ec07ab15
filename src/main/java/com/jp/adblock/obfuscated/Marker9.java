/*
 * Declares an empty marker interface with no methods to implement.
 */
package com.jp.adblock.obfuscated;

public interface Marker9 {}
