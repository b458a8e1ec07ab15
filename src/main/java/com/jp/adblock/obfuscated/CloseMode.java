/*
 * Three close policies declared in order KEEP, CLOSE_UNUSED, CLOSE_ALL, giving ordinals 0 through
 * 2.
 */
package com.jp.adblock.obfuscated;

public enum CloseMode {

    KEEP,
    CLOSE_UNUSED,
    CLOSE_ALL;
}
