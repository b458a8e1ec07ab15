package com.jp.adblock.obfuscated;

/**
 * A search engine the user added: its name and its url template, where "%s" marks the query.
 */
public final class SearchEngineSpec {
    public final String name;
    public final String url;

    public SearchEngineSpec(String name, String url) {
        this.name = name;
        this.url = url;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof SearchEngineSpec)) {
            return false;
        }
        SearchEngineSpec that = (SearchEngineSpec) other;
        return name.equals(that.name) && url.equals(that.url);
    }

    @Override
    public final int hashCode() {
        return name.hashCode() * 31 + url.hashCode();
    }

    @Override
    public final String toString() {
        return "SearchEngineSpec(name=" + name + ", url=" + url + ")";
    }
}
