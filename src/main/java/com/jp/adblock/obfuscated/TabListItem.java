package com.jp.adblock.obfuscated;

/**
 * A row of the recently closed list: a group header (tab null) or one closed tab of group.
 * isChild marks a tab shown under its expanded group header.
 */
public final class TabListItem {
    public final TabGroup group;
    public final TabSnapshot tab;
    public final boolean isChild;

    public TabListItem(TabGroup group, TabSnapshot tab, boolean isChild) {
        this.group = group;
        this.tab = tab;
        this.isChild = isChild;
    }
}
