package com.jp.adblock.obfuscated;

/**
 * The shared default instance; it carries no state.
 */
public final class DefaultInstance {
}
