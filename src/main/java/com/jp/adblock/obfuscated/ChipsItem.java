package com.jp.adblock.obfuscated;

import java.util.ArrayList;
import java.util.Objects;

/**
 * A suggestion row that shows a group's text items (TextItem) as chips in one flowing row; query
 * is the typed text, whose matching start is highlighted on each chip.
 */
public final class ChipsItem implements StableId {
    public final SuggestionType type;
    public final ArrayList chips;
    public final String query;

    public ChipsItem(SuggestionType type, ArrayList chips, String query) {
        this.type = type;
        this.chips = chips;
        this.query = query;
    }

    @Override
    public final String getId() {
        return "chips:" + type;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof ChipsItem)) {
            return false;
        }
        ChipsItem o = (ChipsItem) other;
        return type == o.type && Objects.equals(chips, o.chips) && Objects.equals(query, o.query);
    }

    @Override
    public final int hashCode() {
        return Objects.hash(type, chips, query);
    }

    @Override
    public final String toString() {
        return "ChipsItem(type=" + type + ", chips=" + chips + ", query=" + query + ")";
    }
}
