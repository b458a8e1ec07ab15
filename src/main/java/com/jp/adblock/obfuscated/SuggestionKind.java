package com.jp.adblock.obfuscated;

/**
 * Where a text suggestion comes from: a search suggestion of the web provider, or one of the
 * user's recent searches (those get the history icon and can be removed by long press).
 */
public enum SuggestionKind {
    WEB,
    RECENT_SEARCH;
}
