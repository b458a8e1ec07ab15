package com.jp.adblock.obfuscated;

/**
 * Told that the item at a position has changed.
 */
public interface ItemChangeCallback {
    void onItemChanged(int position, Object item);
}
