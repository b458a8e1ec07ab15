/*
 * Callback interface with one no-argument method, onCancel, for reacting to a cancellation.
 */
package com.jp.adblock.obfuscated;

public interface CancelListener {
    void onCancel();
}
