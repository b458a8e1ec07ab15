/*
 * Declares provide(), which returns an Options value when called.
 */
package com.jp.adblock.obfuscated;

public interface Provider2 {
    Options provide();
}
