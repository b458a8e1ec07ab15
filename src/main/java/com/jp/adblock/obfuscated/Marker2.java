/*
 * Empty marker interface that declares no methods.
 */
package com.jp.adblock.obfuscated;

public interface Marker2 {
}
