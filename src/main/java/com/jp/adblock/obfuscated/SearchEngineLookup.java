package com.jp.adblock.obfuscated;

/**
 * Finds the web suggestion provider that the suggestions-provider preference names.
 */
public final class SearchEngineLookup {
    private SearchEngineLookup() {
    }

    /**
     * The provider whose key is name (case is ignored); fallback when no provider is stored (a
     * null name); null for any other name, such as "-" for suggestions turned off.
     */
    public static SearchEngine2 fromName(String name, SearchEngine2 fallback) {
        if (name == null) {
            return fallback;
        }
        for (SearchEngine2 engine : SearchEngine2.values()) {
            if (engine.key.equalsIgnoreCase(name)) {
                return engine;
            }
        }
        return null;
    }
}
