package com.jp.adblock.obfuscated;

import java.util.Set;

/**
 * A regional filter list and the normalized language codes (such as "pt" or "zh_tw") it is
 * chosen for.
 */
public final class RegionalFilterSource {
    public final Set languages;
    public final BookmarkEntry entry;

    public RegionalFilterSource(Set languages, BookmarkEntry entry) {
        this.languages = languages;
        this.entry = entry;
    }
}
