/*
 * Empty marker interface; it declares no methods of its own.
 */
package com.jp.adblock.obfuscated;

public interface DataMarker {
}
