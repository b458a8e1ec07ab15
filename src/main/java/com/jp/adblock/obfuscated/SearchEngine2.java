package com.jp.adblock.obfuscated;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

/**
 * The providers of web search suggestions. key is what the suggestions-provider preference stores;
 * urlTemplate gets the URL-encoded language for {lang} and query for {q}; format tells how the
 * JSON answer lists the suggestions (see TranslationFetcher).
 */
public enum SearchEngine2 {
    DUCKDUCKGO("duckduckgo", "https://duckduckgo.com/ac/?q={q}&kl={lang}", Format.MYMEMORY),
    GOOGLE("google", "https://suggestqueries.google.com/complete/search?client=gtx&hl={lang}&q={q}", Format.GTX);

    public static final EnumEntries<SearchEngine2> entries = EnumEntriesKt.enumEntries(values());

    public final String key;
    public final String urlTemplate;
    public final Format format;

    SearchEngine2(String key, String urlTemplate, Format format) {
        this.key = key;
        this.urlTemplate = urlTemplate;
        this.format = format;
    }

    /** Shapes of a suggestions answer. */
    public enum Format {
        /** ["query", ["suggestion", ...], ...]: the strings of the second element. */
        GTX,
        /** [{"phrase": "suggestion"}, ...]: the phrase of each object. */
        MYMEMORY;
    }
}
