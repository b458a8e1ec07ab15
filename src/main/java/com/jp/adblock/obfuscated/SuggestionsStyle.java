/*
 * Holds the look of the suggestion list: a layout mode for each suggestion group, which suggestion
 * types get titles, the cards per row, and whether dividers show. The only constructor fills fixed
 * defaults. equals, hashCode and toString all use the same seven fields, so two default instances
 * compare and hash as equal.
 */
package com.jp.adblock.obfuscated;

import java.util.Set;

public final class SuggestionsStyle {
    public final LayoutMode webStyle;
    public final LayoutMode recentSearchesStyle;
    public final LayoutMode tabsStyle;
    public final LayoutMode frequentStyle;
    public final Set titled;
    public final int cardsPerRow;
    public final boolean dividers;

    public SuggestionsStyle() {
        Set set = CollectionUtil.toSet(new SuggestionType[]{SuggestionType.TABS, SuggestionType.BOOKMARKS,
                SuggestionType.HISTORY, SuggestionType.RECENT_SEARCHES, SuggestionType.FREQUENT});
        this.webStyle = LayoutMode.CHIPS;
        // Recent searches use the same chips mode as web suggestions.
        this.recentSearchesStyle = this.webStyle;
        this.tabsStyle = LayoutMode.ROWS;
        this.frequentStyle = LayoutMode.TILES;
        // Five suggestion types are titled by default.
        this.titled = set;
        this.cardsPerRow = 3;
        this.dividers = true;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof SuggestionsStyle) {
                SuggestionsStyle suggestionsStyle = (SuggestionsStyle) obj;
                // Layout modes are compared by reference with ==, the titled sets through
                // CommonUtils.areEqual, and the count and flag by value.
                if (this.webStyle == suggestionsStyle.webStyle && this.recentSearchesStyle == suggestionsStyle.recentSearchesStyle && this.tabsStyle == suggestionsStyle.tabsStyle && this.frequentStyle == suggestionsStyle.frequentStyle && CommonUtils.areEqual(this.titled, suggestionsStyle.titled) && this.cardsPerRow == suggestionsStyle.cardsPerRow && this.dividers == suggestionsStyle.dividers) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Folds the fields in declaration order with multiplier 31, covering exactly the fields
        // that equals compares, so equal instances hash alike.
        return Boolean.hashCode(this.dividers) + StringFormatter.mixHash(this.cardsPerRow, (this.titled.hashCode() + ((this.frequentStyle.hashCode() + ((this.tabsStyle.hashCode() + ((this.recentSearchesStyle.hashCode() + (this.webStyle.hashCode() * 31)) * 31)) * 31)) * 31)) * 31, 31);
    }

    @Override
    public final String toString() {
        return "SuggestionsStyle(web=" + this.webStyle + ", recentSearches=" + this.recentSearchesStyle + ", tabs=" + this.tabsStyle + ", frequent=" + this.frequentStyle + ", titled=" + this.titled + ", cardsPerRow=" + this.cardsPerRow + ", dividers=" + this.dividers + ")";
    }
}
