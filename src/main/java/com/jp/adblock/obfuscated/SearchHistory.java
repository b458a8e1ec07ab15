package com.jp.adblock.obfuscated;

/**
 * The search history's format version. The class itself is the lock that guards writes of typed
 * queries into the history.
 */
public final class SearchHistory {
    /** Version of the stored search history format. */
    public static final int VERSION = 1;

    private SearchHistory() {
    }
}
