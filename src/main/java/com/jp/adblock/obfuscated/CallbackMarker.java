package com.jp.adblock.obfuscated;

/**
 * Interface with no members; implementing it only tags a type.
 */
public interface CallbackMarker {}
