/*
 * Three edit actions: none, add or remove.
 */
package com.jp.adblock.obfuscated;

public enum EditAction {
    NO_OP,
    ADD,
    REMOVE
}
