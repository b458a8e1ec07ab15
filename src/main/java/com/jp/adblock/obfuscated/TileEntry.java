/*
 * Holds one open tab as a value for suggestion rows. Equality, hash and text all use url, title
 * and key together, so two entries are equal only when all three match, and any of the three may
 * be null.
 */
package com.jp.adblock.obfuscated;

import java.util.Objects;

/**
 * An open tab offered as a suggestion: its URL, its title and the key that finds the tab again.
 */
public final class TileEntry {
    public final String url;
    public final String title;
    public final String key;

    public TileEntry(String url, String title, String key) {
        this.url = url;
        this.title = title;
        this.key = key;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof TileEntry)) {
            return false;
        }
        TileEntry that = (TileEntry) other;
        return Objects.equals(url, that.url) && Objects.equals(title, that.title) && Objects.equals(key, that.key);
    }

    @Override
    public final int hashCode() {
        // Folds the three hashes in field order with multiplier 31; for example, hashes 1, 2 and 3
        // give (1*31+2)*31+3 = 1026.
        return (Objects.hashCode(url) * 31 + Objects.hashCode(title)) * 31 + Objects.hashCode(key);
    }

    @Override
    public final String toString() {
        return "TileEntry(url=" + url + ", title=" + title + ", key=" + key + ")";
    }
}
