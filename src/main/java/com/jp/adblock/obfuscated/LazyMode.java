/*
 * Three constants whose ordinals are SYNCHRONIZED 0, PUBLICATION 1 and NONE 2.
 */
package com.jp.adblock.obfuscated;

public enum LazyMode {
    SYNCHRONIZED,
    PUBLICATION,
    NONE
}
