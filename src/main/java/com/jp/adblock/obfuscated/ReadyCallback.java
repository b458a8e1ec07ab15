/*
 * A single callback with no arguments and no result, used to signal readiness.
 */
package com.jp.adblock.obfuscated;

public interface ReadyCallback {
    void onReady();
}
