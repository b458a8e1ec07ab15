/*
 * Empty marker interface; implementing it adds no methods.
 */
package com.jp.adblock.obfuscated;

public interface Marker7 {
}
