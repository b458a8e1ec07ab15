package com.jp.adblock.obfuscated;

import java.util.Comparator;
import java.util.List;

/**
 * Orders folder ids the way their tabs appear: a folder whose first tab comes earlier in the tab
 * list sorts first; a parent sorts before a child folder that starts at the same tab; ties fall
 * back to the id text.
 */
public final class PathComparator implements Comparator<String> {
    public final List tabs;
    public final TabFilter tree;

    public PathComparator(List tabs, TabFilter tree) {
        this.tabs = tabs;
        this.tree = tree;
    }

    @Override
    public int compare(String a, String b) {
        int order = Integer.compare(firstTabIndex(a), firstTabIndex(b));
        if (order != 0) {
            return order;
        }
        order = Integer.compare(depth(a), depth(b));
        return order != 0 ? order : a.compareTo(b);
    }

    private int firstTabIndex(String folder) {
        for (int i = 0; i < tabs.size(); i++) {
            List path = tree.getPath(tabs.get(i));
            if (path != null && path.contains(folder)) {
                return i;
            }
        }
        return Integer.MAX_VALUE;
    }

    private int depth(String folder) {
        int best = Integer.MAX_VALUE;
        for (int i = 0; i < tabs.size(); i++) {
            List path = tree.getPath(tabs.get(i));
            int index = path != null ? path.indexOf(folder) : -1;
            if (index >= 0 && index < best) {
                best = index;
            }
        }
        return best;
    }
}
