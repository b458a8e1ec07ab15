/*
 * Three page scroll states, declared in the order STOPPED, WHOLE_PAGE, MORE_BELOW.
 */
package com.jp.adblock.obfuscated;

public enum PageScrollMode {
    STOPPED,
    WHOLE_PAGE,
    MORE_BELOW;
}
