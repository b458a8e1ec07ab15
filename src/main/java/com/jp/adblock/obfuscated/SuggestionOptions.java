package com.jp.adblock.obfuscated;

import java.util.Locale;

import kotlin.Pair;

/**
 * How the local suggestion search (DownloadFileCoroutine kind 1) matches open tabs against the
 * query: each tab (a TileEntry) is paired with its score, 2 when its title holds the query, 1
 * when only its url does, 0 otherwise (ignoring case). TabLambda keeps the pairs above 0.
 */
public final class SuggestionOptions {
    public final String query;

    public SuggestionOptions(String query) {
        this.query = query.trim().toLowerCase(Locale.ROOT);
    }

    public Pair match(Object tab) {
        TileEntry state = (TileEntry) tab;
        int score = 0;
        if (query.length() > 0) {
            String title = state.title;
            String url = state.url;
            if (title != null && title.toLowerCase(Locale.ROOT).contains(query)) {
                score = 2;
            } else if (url != null && url.toLowerCase(Locale.ROOT).contains(query)) {
                score = 1;
            }
        }
        return new Pair(tab, Integer.valueOf(score));
    }
}
