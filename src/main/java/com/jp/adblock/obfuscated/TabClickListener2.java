package com.jp.adblock.obfuscated;

import android.view.View;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Buttons of a recently closed row, by kind: 0 the row reopens its tab, or every tab of the group
 * for a group header; 1 expands or collapses the group; 2 removes the row's group from the list.
 * A row that is no longer bound is ignored.
 */
public final class TabClickListener2 implements View.OnClickListener {
    public final RecentlyClosedAdapter adapter;
    public final TabViewHolder2 holder;
    public final int kind;

    public TabClickListener2(RecentlyClosedAdapter adapter, TabViewHolder2 holder, int kind) {
        this.adapter = adapter;
        this.holder = holder;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        RecentlyClosedAdapter adapter = this.adapter;
        TabListItem item = (TabListItem) CollectionUtils.getOrNull(this.holder.getBindingAdapterPosition(), adapter.visibleItems);
        if (item == null) {
            return;
        }
        TabGroup group = item.group;
        switch (this.kind) {
            case 0: {
                if (adapter.activity.tabManager == null) {
                    return;
                }
                List tabs = item.tab != null ? Collections.singletonList(item.tab) : group.tabs;
                adapter.activity.tabManager.openTabs(tabs, false);
                return;
            }
            case 1:
                if (!adapter.expandedIds.remove(group.id)) {
                    adapter.expandedIds.add(group.id);
                }
                adapter.updateVisibleItems();
                return;
            default: {
                ArrayList<TabGroup> groups = new ArrayList<>(adapter.tabGroups);
                groups.remove(group);
                if (adapter.activity.tabManager != null) {
                    adapter.activity.tabManager.recentlyClosed.remove(group);
                }
                adapter.tabGroups = groups;
                adapter.expandedIds.remove(group.id);
                adapter.updateVisibleItems();
                return;
            }
        }
    }
}
