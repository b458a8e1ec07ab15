package com.jp.adblock.obfuscated;

/**
 * A built-in search engine: its name, its search url, which ends just before the query, and the
 * name of its query parameter as SearchEngines.extractSearchQuery reads it ("" for none).
 */
public final class SearchEngine {
    public final String name;
    public final String url;
    public final String queryParam;

    public SearchEngine(String name, String url, String queryParam) {
        this.name = name;
        this.url = url;
        this.queryParam = queryParam;
    }

    @Override
    public final String toString() {
        return "SearchEngine(name=" + name + ", url=" + url + ", queryParam=" + queryParam + ")";
    }
}
