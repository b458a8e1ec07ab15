package com.jp.adblock.obfuscated;

import java.util.regex.Pattern;

/**
 * Compiled patterns for URLs typed or shown as text.
 */
public final class UrlPatterns {
    /** The scheme part at the start of a URL, such as "https://" or "ftp://". */
    public static final UrlPatterns leadingPrefix = new UrlPatterns("^[a-zA-Z][a-zA-Z0-9+.-]*://");

    public final Pattern nativePattern;

    private UrlPatterns(String regex) {
        this.nativePattern = Pattern.compile(regex);
    }
}
