package com.jp.adblock.obfuscated;

/**
 * The groups of the search suggestions list. The suggestion rows are built and titled by
 * ordinal (HandlerCallbackAdapter, SuggestionAdapter), so the order of the constants matters.
 */
public enum SuggestionType {
    ANSWER,
    WEB,
    TABS,
    BOOKMARKS,
    HISTORY,
    COPIED_LINK,
    RECENT_SEARCHES,
    FREQUENT;
}
