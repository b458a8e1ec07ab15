/*
 * Runs one deferred action on a TabMenuHost's TabManager, chosen by KIND. Kind 0 files the
 * target's tabs under a top-level entry named like the target, creating that entry if needed. Any
 * other kind closes those tabs.
 */
package com.jp.adblock.obfuscated;

import java.util.Iterator;
import java.util.LinkedHashMap;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class EntryUpdateTask implements Function0 {
    public final int KIND;
    public final TabMenuHost store;
    public final ContentInfo2 target;

    public EntryUpdateTask(TabMenuHost store, ContentInfo2 target, int i) {
        this.KIND = i;
        this.store = store;
        this.target = target;
    }

    @Override
    public final Object invoke() {
        Object matchingItem;
        int i = this.KIND;
        ContentInfo2 contentInfo2 = this.target;
        Unit unit = Unit.INSTANCE;
        TabMenuHost tabSwitcherPanel = this.store;
        switch (i) {
            case 0:
                TabManager tabManager = tabSwitcherPanel.tabManager;
                // Iterates in the map's order and stops at the first entry whose title matches and
                // which has no parent; the cast fails unless the tab data is a LinkedHashMap.
                Iterator it = ((LinkedHashMap) tabManager.getCurrentTabData()).values().iterator();
                while (true) {
                    if (!it.hasNext()) {
                        matchingItem = null;
                        break;
                    }
                    Object next = it.next();
                    BookmarkEntry2 tabItem = (BookmarkEntry2) next;
                    if (ObjectUtils.equal(tabItem.title, contentInfo2.name) && tabItem.parentId == null) {
                        matchingItem = next;
                        break;
                    }
                }
                BookmarkEntry2 tabItem2 = (BookmarkEntry2) matchingItem;
                if (tabItem2 == null) {
                    tabItem2 = tabManager.addClosedTabRecord(contentInfo2.name, null);
                }
                tabManager.assignFolder(tabItem2.id, contentInfo2.tabs);
                // The second argument is true only when no existing entry matched and one was just
                // created.
                tabSwitcherPanel.confirmFolderRemoval(tabItem2, matchingItem == null);
                return unit;
            default:
                tabSwitcherPanel.tabManager.closeTabs(contentInfo2.tabs);
                return unit;
        }
    }
}
