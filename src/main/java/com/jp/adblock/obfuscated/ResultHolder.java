package com.jp.adblock.obfuscated;

/**
 * Wraps one SuggestionAdapter that is fixed at construction.
 */
public final class ResultHolder {
    public final SuggestionAdapter source;

    public ResultHolder(final SuggestionAdapter source) {
        this.source = source;
    }
}
