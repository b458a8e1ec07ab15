package com.jp.adblock.obfuscated;

/**
 * One suggestion offered under a search box: the text that is searched when it is picked.
 */
public final class SearchSuggestion {
    public final String text;

    public SearchSuggestion(String text) {
        this.text = text;
    }

    @Override
    public final String toString() {
        return "SearchSuggestion(text=" + text + ")";
    }
}
