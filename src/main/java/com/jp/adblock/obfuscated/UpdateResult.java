package com.jp.adblock.obfuscated;

/**
 * The outcome of downloading one filter list.
 */
public enum UpdateResult {
    UPDATED,
    FAILED,
    TOO_BIG
}
