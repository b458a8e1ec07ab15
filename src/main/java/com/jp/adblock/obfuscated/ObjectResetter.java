package com.jp.adblock.obfuscated;

/**
 * Resets a pooled object before it is handed out again.
 */
public interface ObjectResetter {
    void clearList(Object obj);
}
