package com.jp.adblock.obfuscated;

import android.view.View;

/**
 * Clicks on an open-tab suggestion of the suggestions list. Kinds 0 (tab row) and 2 (tab card)
 * switch to the tab; kinds 1 and 3 are their close buttons and close it. A tab that is gone by
 * now (closed elsewhere) is ignored.
 */
public final class TabClickListener implements View.OnClickListener {
    public final SuggestionAdapter adapter;
    public final TileEntry tab;
    public final int kind;

    public TabClickListener(SuggestionAdapter adapter, TileEntry tab, int kind) {
        this.adapter = adapter;
        this.tab = tab;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        // In suggestion mode the adapter's callback is the binder that hosts the list.
        ChipGroupBinder binder = (ChipGroupBinder) this.adapter.callback;
        TabManager tabManager = binder.host.tabManager;
        if (tabManager == null) {
            return;
        }
        TabState target = tabManager.findTabByKey(this.tab.key);
        if (target == null) {
            return;
        }
        switch (this.kind) {
            case 0:
            case 2:
                tabManager.selectTab(target, true);
                return;
            default:
                tabManager.closeTab(target, false, true);
                return;
        }
    }
}
