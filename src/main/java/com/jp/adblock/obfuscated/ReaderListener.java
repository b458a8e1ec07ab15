/*
 * Adds no members to BaseListener; it serves only as a separate type.
 */
package com.jp.adblock.obfuscated;

public interface ReaderListener extends BaseListener {
}
