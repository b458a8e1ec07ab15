/*
 * Reads and sets a selected state for a MenuBuilder.
 */
package com.jp.adblock.obfuscated;

import androidx.appcompat.view.menu.MenuBuilder;

public interface ItemCallback {
    boolean isSelected(MenuBuilder menu);

    void onSelectionChanged(MenuBuilder menu, boolean selected);
}
