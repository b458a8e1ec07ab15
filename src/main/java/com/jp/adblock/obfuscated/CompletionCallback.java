/*
 * Callback with one no-argument method, invoked as onComplete.
 */
package com.jp.adblock.obfuscated;

public interface CompletionCallback {
	void onComplete();
}
