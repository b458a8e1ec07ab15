/*
 * Fixed suggestion settings: two ordered lists of suggestion types and integer caps on web, tab,
 * bookmark, history, recent-search and frequent suggestions, plus a minimum tab query length. The
 * single no-argument constructor gives every instance the same values. equals compares all nine
 * fields, and hashCode folds them in the same order.
 */
package com.jp.adblock.obfuscated;

import java.util.List;

public final class SuggestionsConfig {
    public final List typingOrder;
    public final List emptyOrder;
    public final int maxWeb;
    public final int maxTabs;
    public final int maxBookmarks;
    public final int maxHistory;
    public final int maxRecentSearches;
    public final int maxFrequent;
    public final int minTabQueryLength;

    /**
     * typingOrder is ANSWER, WEB, BOOKMARKS, HISTORY, TABS and emptyOrder is COPIED_LINK,
     * RECENT_SEARCHES, FREQUENT. Changing a default means changing this constructor, since no
     * other one exists.
     */
    public SuggestionsConfig() {
        SuggestionType suggestionType = SuggestionType.ANSWER;
        SuggestionType suggestionType2 = SuggestionType.WEB;
        SuggestionType suggestionType3 = SuggestionType.BOOKMARKS;
        SuggestionType suggestionType4 = SuggestionType.HISTORY;
        SuggestionType suggestionType5 = SuggestionType.TABS;
        List<SuggestionType> typingOrder = Lists.listOf(new SuggestionType[]{suggestionType, suggestionType2, suggestionType3, suggestionType4, suggestionType5});
        SuggestionType suggestionType6 = SuggestionType.COPIED_LINK;
        SuggestionType suggestionType7 = SuggestionType.RECENT_SEARCHES;
        SuggestionType suggestionType8 = SuggestionType.FREQUENT;
        List<SuggestionType> emptyOrder = Lists.listOf(new SuggestionType[]{suggestionType6, suggestionType7, suggestionType8});
        this.typingOrder = typingOrder;
        this.emptyOrder = emptyOrder;
        this.maxWeb = 8;
        this.maxTabs = 3;
        this.maxBookmarks = 2;
        this.maxHistory = 3;
        this.maxRecentSearches = 8;
        this.maxFrequent = 4;
        this.minTabQueryLength = 2;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this != obj) {
            if (!(obj instanceof SuggestionsConfig)) {
                return false;
            }
            SuggestionsConfig suggestionsConfig = (SuggestionsConfig) obj;
            // Lists are compared through ObjectUtils.areEqual and the seven ints with !=, so any
            // single differing cap makes two configs unequal.
            if (!ObjectUtils.areEqual(this.typingOrder, suggestionsConfig.typingOrder) || !ObjectUtils.areEqual(this.emptyOrder, suggestionsConfig.emptyOrder) || this.maxWeb != suggestionsConfig.maxWeb || this.maxTabs != suggestionsConfig.maxTabs || this.maxBookmarks != suggestionsConfig.maxBookmarks || this.maxHistory != suggestionsConfig.maxHistory || this.maxRecentSearches != suggestionsConfig.maxRecentSearches || this.maxFrequent != suggestionsConfig.maxFrequent || this.minTabQueryLength != suggestionsConfig.minTabQueryLength) {
                return false;
            }
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Seeds with (typingOrder hash × 31 + emptyOrder hash) × 31, then applies hashStep to
        // maxWeb, maxTabs, maxBookmarks, maxHistory, maxRecentSearches and maxFrequent in that
        // order, each with multiplier 31.
        int hash = StringFormatter.hashStep(this.maxFrequent, StringFormatter.hashStep(this.maxRecentSearches, StringFormatter.hashStep(this.maxHistory, StringFormatter.hashStep(this.maxBookmarks, StringFormatter.hashStep(this.maxTabs, StringFormatter.hashStep(this.maxWeb, (this.emptyOrder.hashCode() + (this.typingOrder.hashCode() * 31)) * 31, 31), 31), 31), 31), 31), 31);
        // Integer.hashCode returns the value itself, so minTabQueryLength 2 adds exactly 2 to the
        // folded hash.
        return Integer.hashCode(this.minTabQueryLength) + hash;
    }

    @Override
    public final String toString() {
        return "SuggestionsConfig(typingOrder=" + this.typingOrder + ", emptyOrder=" + this.emptyOrder + ", maxWeb=" + this.maxWeb + ", maxTabs=" + this.maxTabs + ", maxBookmarks=" + this.maxBookmarks + ", maxHistory=" + this.maxHistory + ", maxRecentSearches=" + this.maxRecentSearches + ", maxFrequent=" + this.maxFrequent + ", minTabQueryLength=" + this.minTabQueryLength + ")";
    }
}
