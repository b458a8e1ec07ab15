/*
 * Declares an interface with no members, so implementers gain no methods.
 */
package com.jp.adblock.obfuscated;

public interface Marker {}
