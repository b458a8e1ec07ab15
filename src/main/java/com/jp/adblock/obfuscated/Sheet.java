package com.jp.adblock.obfuscated;

/**
 * Something shown on screen that can be dismissed.
 */
public interface Sheet {
    void dismiss();
}
