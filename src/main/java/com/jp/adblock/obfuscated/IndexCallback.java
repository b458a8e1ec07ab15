/*
 * Single-method callback that receives one int index per call.
 */
package com.jp.adblock.obfuscated;

public interface IndexCallback {
    void onIndex(int index);
}
