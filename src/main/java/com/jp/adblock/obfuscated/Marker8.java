/*
 * Empty interface with no members; implementing it adds no behavior.
 */
package com.jp.adblock.obfuscated;

public interface Marker8 {
}
