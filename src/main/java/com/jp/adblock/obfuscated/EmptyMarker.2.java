package com.jp.adblock.obfuscated;

/**
 * Declares no members and is used only as a type.
 */
public interface EmptyMarker {
}
