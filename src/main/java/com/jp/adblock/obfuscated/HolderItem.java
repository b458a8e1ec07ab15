package com.jp.adblock.obfuscated;

/**
 * The item a Holder keeps.
 */
public interface HolderItem {
}
