package com.jp.adblock.obfuscated;

import android.view.View;

/**
 * Views of one main menu row: the row itself, its icon, its label and the drag handle.
 */
public final class MenuItemBinding {
    public final View root;
    public final View firstView;
    public final View secondView;
    public final View thirdView;

    public MenuItemBinding(View root, View icon, View label, View moveHandle) {
        this.root = root;
        this.firstView = icon;
        this.secondView = label;
        this.thirdView = moveHandle;
    }
}
