/*
 * Empty interface that declares no methods or constants.
 */
package com.jp.adblock.obfuscated;

public interface Marker4 {}
