package com.jp.adblock.obfuscated;

/**
 * A settings search entry prepared for matching: each of its texts normalized once. Title and
 * English title weigh most, the summary less, the section and the English summary least.
 */
public final class SuggestionEntry {
    public final SearchResult item;
    public final TextMatcher primaryText;
    public final TextMatcher secondaryText;
    public final TextMatcher detailText;
    public final TextMatcher extraText;
    public final TextMatcher noteText;

    public SuggestionEntry(SearchResult item) {
        this.item = item;
        this.primaryText = new TextMatcher(item.title);
        this.secondaryText = new TextMatcher(item.englishTitle);
        this.detailText = new TextMatcher(item.subtitle);
        this.extraText = new TextMatcher(item.section);
        this.noteText = new TextMatcher(item.englishSubtitle);
    }
}
