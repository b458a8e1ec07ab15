package com.jp.adblock.obfuscated;

/**
 * Compares page urls the way the tab code tells the home page apart: ignoring case and a trailing
 * slash, so "https://Example.org/" matches "https://example.org".
 */
public final class UrlMatcher {
    private UrlMatcher() {
    }

    public static boolean matches(String url, String other) {
        if (url == null || other == null) {
            return false;
        }
        return trimSlash(url).equalsIgnoreCase(trimSlash(other));
    }

    private static String trimSlash(String url) {
        return url.endsWith("/") ? url.substring(0, url.length() - 1) : url;
    }
}
