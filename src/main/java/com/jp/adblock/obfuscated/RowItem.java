package com.jp.adblock.obfuscated;

import java.util.List;

/**
 * A suggestion row of tab cards: the row's zero-based index among the card rows and the tabs it
 * shows, at most cardsPerRow of them.
 */
public final class RowItem implements StableId {
    public final int row;
    public final List tabs;

    public RowItem(int row, List tabs) {
        tabs.getClass();
        this.row = row;
        this.tabs = tabs;
    }

    @Override
    public final String getId() {
        return "cards:" + row;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof RowItem)) {
            return false;
        }
        RowItem that = (RowItem) other;
        return row == that.row && tabs.equals(that.tabs);
    }

    @Override
    public final int hashCode() {
        return row * 31 + tabs.hashCode();
    }

    @Override
    public final String toString() {
        return "Cards(row=" + row + ", tabs=" + tabs + ")";
    }
}
