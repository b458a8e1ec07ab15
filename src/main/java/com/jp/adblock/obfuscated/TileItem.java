/*
 * Wraps a tab entry as a suggestion row. Its id depends only on the tab's key, while equality also
 * compares the whole entry and the query, so a row can keep its id yet count as changed.
 */
package com.jp.adblock.obfuscated;

import java.util.Objects;

/**
 * A suggestion row showing one open tab, for the query it was found with.
 */
public final class TileItem implements StableId {
    public final TileEntry tab;
    public final String query;

    public TileItem(TileEntry tab, String query) {
        // Throws a NullPointerException at once when tab is null, since getId, equals and hashCode
        // read it later.
        tab.getClass();
        this.tab = tab;
        this.query = query;
    }

    @Override
    public final String getId() {
        // Rows for the same key share this id even when their titles or queries differ.
        return "tab:" + tab.key;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof TileItem)) {
            return false;
        }
        TileItem that = (TileItem) other;
        return tab.equals(that.tab) && Objects.equals(query, that.query);
    }

    @Override
    public final int hashCode() {
        return tab.hashCode() * 31 + Objects.hashCode(query);
    }

    @Override
    public final String toString() {
        return "Tab(tab=" + tab + ", query=" + query + ")";
    }
}
