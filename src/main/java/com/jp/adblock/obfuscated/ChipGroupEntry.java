package com.jp.adblock.obfuscated;

import java.util.List;

/** One group of suggestions of a single type; items holds the type's entries (TextItem, ...). */
public final class ChipGroupEntry {
    public final SuggestionType type;
    public final List items;

    public ChipGroupEntry(SuggestionType type, List items) {
        this.type = type;
        this.items = items;
    }

    @Override
    public final String toString() {
        return "ChipGroupEntry(type=" + type + ", items=" + items + ")";
    }
}
