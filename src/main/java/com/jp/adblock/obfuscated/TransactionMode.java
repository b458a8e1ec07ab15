/*
 * Three transaction modes; their declaration order fixes ordinals 0, 1 and 2.
 */
package com.jp.adblock.obfuscated;

public enum TransactionMode {
    DEFERRED,
    IMMEDIATE,
    EXCLUSIVE
}
