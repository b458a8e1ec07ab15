package com.jp.adblock.obfuscated;

/**
 * Told when the overlay panel it is set on is dismissed.
 */
public interface BackPressListener {
    void onDismiss();
}
