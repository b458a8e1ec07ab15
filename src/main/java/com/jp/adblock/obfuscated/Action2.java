/*
 * Declares a single callback that takes no arguments and returns nothing.
 */
package com.jp.adblock.obfuscated;

public interface Action2 {
    void perform();
}
