/*
 * Empty marker interface with no methods, so implementing it adds no behaviour.
 */
package com.jp.adblock.obfuscated;

public interface Marker12 {
}
