package com.jp.adblock.obfuscated;

/**
 * Receives the result of an activity started for a result, for example the picked Uri wrapped
 * with its result code.
 */
public interface ActivityResultListener {
    void onResult(Object result);
}
