package com.jp.adblock.obfuscated;

import java.util.List;

/**
 * One regional list of the saved registry (a line "id TAB url TAB languages TAB title").
 */
public final class FilterListRecord {
    public final int id;
    public final String title;
    public final String url;
    public final List tags;

    public FilterListRecord(int id, String title, String url, List tags) {
        this.id = id;
        this.title = title;
        this.url = url;
        this.tags = tags;
    }

    /** The record as a selectable source, with the languages it serves. */
    public RegionalFilterSource toSource() {
        String[] languages = new String[tags.size()];
        for (int i = 0; i < languages.length; i++) {
            languages[i] = String.valueOf(tags.get(i));
        }
        return RegionalFilterSources.createFilter(title, languages, id, url);
    }
}
