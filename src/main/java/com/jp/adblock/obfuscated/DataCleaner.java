package com.jp.adblock.obfuscated;

/**
 * Clears the data it is responsible for.
 */
public interface DataCleaner {
    void clean();
}
