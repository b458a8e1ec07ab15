package com.jp.adblock.obfuscated;

/**
 * One searchable entry of the settings screen, as collected from its rows: the title and summary
 * shown in the result list, the same texts in English (so a setting is also found by its English
 * name) and the title of the section that holds the row. Any text but the title may be null.
 */
public final class SearchResult {
    public final String title;
    public final String subtitle;
    public final String englishTitle;
    public final String englishSubtitle;
    public final String section;

    public SearchResult(String title, String subtitle, String englishTitle, String englishSubtitle,
            String section) {
        this.title = title;
        this.subtitle = subtitle;
        this.englishTitle = englishTitle;
        this.englishSubtitle = englishSubtitle;
        this.section = section;
    }

    @Override
    public final String toString() {
        return "SearchResult(title=" + title + ", subtitle=" + subtitle + ", section=" + section + ")";
    }
}
