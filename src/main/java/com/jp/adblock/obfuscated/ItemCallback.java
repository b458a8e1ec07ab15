package com.jp.adblock.obfuscated;

/**
 * Reads and reports the selected state of a MenuBuilder2.
 */
public interface ItemCallback {
    boolean isSelected(MenuBuilder2 menu);

    void onSelectionChanged(MenuBuilder2 menu, boolean selected);
}
