package com.jp.adblock.obfuscated;

import java.util.List;

/**
 * One entry of the tab switcher list: a single tab (ChildItem) or a folder (FolderEntry). The key
 * is the entry's stable id for diffing and drag targets; the items are the tabs the entry stands
 * for, in list order.
 */
public abstract class Item {

    public abstract String getKey();

    public abstract List getItems();

    public final String getId() {
        return getKey();
    }

    public final String key() {
        return getKey();
    }

    public final List getTabs() {
        return getItems();
    }

    public final List getChildren() {
        return getItems();
    }

    /**
     * The tabs that move as one block when the entry is reordered.
     */
    public final List ancestors() {
        return getItems();
    }

    @Override
    public String toString() {
        return getKey();
    }
}
