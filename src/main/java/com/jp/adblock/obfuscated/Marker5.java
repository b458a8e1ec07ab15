package com.jp.adblock.obfuscated;

/**
 * Empty marker interface.
 */
public interface Marker5 {
}
