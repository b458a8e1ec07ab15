/*
 * A single-method callback that receives a DialogHelper to act on.
 */
package com.jp.adblock.obfuscated;

public interface TabActionCallback {
    void apply(DialogHelper helper);
}
