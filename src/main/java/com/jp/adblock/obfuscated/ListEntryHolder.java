package com.jp.adblock.obfuscated;

/**
 * A list row that reacts to a click on its entry (ClickDispatcher kind 6).
 */
public interface ListEntryHolder {
    void onEntryClicked();
}
