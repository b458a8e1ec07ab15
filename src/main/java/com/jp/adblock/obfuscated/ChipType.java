package com.jp.adblock.obfuscated;

/**
 * The kinds of suggestion groups under the address bar. The suggestion list reads the ordinals
 * (which entries a group keeps, which section title it shows), so the order matters: 0 calculator
 * results, 1 web search suggestions, 2 open tabs, 3 bookmarks, 4 history, 5 a link from the
 * clipboard, 6 recent searches, 7 frequently visited sites.
 */
public enum ChipType {
    CALCULATOR,
    WEB,
    TABS,
    BOOKMARKS,
    HISTORY,
    CLIPBOARD,
    RECENT_SEARCHES,
    FREQUENTLY_VISITED
}
