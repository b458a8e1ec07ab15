/*
 * Declares no members, so implementing it adds only this type.
 */
package com.jp.adblock.obfuscated;

public interface Marker3 {
}
