package com.jp.adblock.obfuscated;

/**
 * Told when the private-mode password was entered correctly.
 */
public interface PasswordCallback {
    void onSuccess();
}
