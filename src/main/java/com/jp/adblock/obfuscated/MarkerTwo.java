/*
 * An empty interface with no methods, so implementing it adds only a type.
 */
package com.jp.adblock.obfuscated;

public interface MarkerTwo {
}
