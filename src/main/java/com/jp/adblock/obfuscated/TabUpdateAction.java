/*
 * Wraps one folder action as a Kotlin no-argument function, so a menu can run it later for one
 * BookmarkEntry2 on a TabMenuHost. invoke picks the action by mode and always returns Unit. Only
 * the delete path changes data itself. It rewrites parent links in the tab manager's current map
 * and its currentTabs list, removes the entry by id, and then calls assignFolder(null, empty
 * list).
 */
package com.jp.adblock.obfuscated;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Mode 0 opens the folder's panel and mode 1 renames it. Any other mode deletes the folder after
 * its children are moved up to its parent.
 */
public final class TabUpdateAction implements Function0 {
    public final int mode;
    public final TabMenuHost controller;
    public final BookmarkEntry2 tab;

    public TabUpdateAction(TabMenuHost controller, BookmarkEntry2 tab, int mode) {
        this.mode = mode;
        this.controller = controller;
        this.tab = tab;
    }

    @Override
    public final Object invoke() {
        int i = this.mode;
        Unit unit = Unit.INSTANCE;
        BookmarkEntry2 tab = this.tab;
        TabMenuHost controller = this.controller;
        switch (i) {
            case 0:
                controller.openFolderPanel(tab, null);
                return unit;
            case 1:
                controller.showRenameFolderDialog(tab);
                return unit;
            default:
                TabManager b = controller.tabManager;
                Map map = b.getCurrentTabData();
                LinkedHashMap folders = (LinkedHashMap) map;
                // Iterates a snapshot of the map's values. The loop changes only parentId fields
                // and not the map.
                ArrayList list = new ArrayList<>(folders.values());
                int size = list.size();
                int itemIndex = 0;
                int folderIndex = 0;
                // Reparent children of the removed entry to its own parent.
                while (folderIndex < size) {
                    Object o = list.get(folderIndex);
                    folderIndex++;
                    BookmarkEntry2 folder = (BookmarkEntry2) o;
                    // For example, deleting folder "b" whose parent is "a" changes a child's
                    // parentId from "b" to "a". If "b" has a null parent, its children get null.
                    // tab.id must be non-null, or equals throws.
                    if (tab.id.equals(folder.parentId)) {
                        folder.parentId = tab.parentId;
                    }
                }
                ArrayList items = b.currentTabs;
                int itemCount = items.size();
                while (itemIndex < itemCount) {
                    Object o = items.get(itemIndex);
                    itemIndex++;
                    TabState item = (TabState) o;
                    // Items are matched by comparing their faviconUrl field with the deleted
                    // entry's id. Matches get the entry's parentId in that field, in the same way
                    // as child folders.
                    if (tab.id.equals(item.faviconUrl)) {
                        item.faviconUrl = tab.parentId;
                    }
                }
                // The entry is removed by its id key only after every child link has been moved to
                // its parent.
                folders.remove(tab.id);
                b.assignFolder(null, Collections.EMPTY_LIST);
                return unit;
        }
    }
}
