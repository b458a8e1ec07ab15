package com.jp.adblock.obfuscated;

import java.util.Collections;
import java.util.List;

/**
 * A single tab in the tab switcher list. value is the tab's id string from
 * TabMenuHost.DEFAULT_FORMATTER. Tab 5 gives the key "tab:5".
 */
public final class ChildItem extends Item {
    public final Object tab;
    public final String value;

    public ChildItem(Object tab, String value) {
        this.tab = tab;
        this.value = value;
    }

    @Override
    public final String getKey() {
        return "tab:" + this.value;
    }

    @Override
    public final List getItems() {
        return Collections.singletonList(this.tab);
    }
}
