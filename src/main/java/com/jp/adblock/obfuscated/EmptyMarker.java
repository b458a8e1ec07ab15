package com.jp.adblock.obfuscated;

/**
 * Declares no methods; implementing it marks a type and nothing more.
 * Declares no members and is used only as a type.
 */
public interface EmptyMarker {
}
