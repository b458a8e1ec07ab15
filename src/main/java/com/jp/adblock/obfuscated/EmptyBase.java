package com.jp.adblock.obfuscated;

/**
 * An abstract class with no members, so there is nothing to override or call.
 */
public abstract class EmptyBase {}
