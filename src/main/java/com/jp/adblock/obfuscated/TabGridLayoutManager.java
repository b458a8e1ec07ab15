package com.jp.adblock.obfuscated;

import androidx.recyclerview.widget.GridLayoutManager;

/**
 * Grid of the tab switcher's list, spanCount tabs a row; TabListController resets the span count
 * when the list width changes.
 */
public final class TabGridLayoutManager extends GridLayoutManager {
    public final TabMenuHost owner;

    public TabGridLayoutManager(TabMenuHost owner, int spanCount) {
        super(owner.activity, spanCount);
        this.owner = owner;
    }

}
