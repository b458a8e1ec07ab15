/*
 * Builds a reduced user-agent string from the full one given at construction.
 */
package com.jp.adblock.obfuscated;

import kotlin.text.Regex;
import kotlin.text.MatchResult;

public final class UserAgentNormalizer {
    public static final Regex APPLE_WEBKIT_PATTERN = new Regex("AppleWebKit/.*");
    public static final Regex VERSION_PATTERN = new Regex("Version/\\S+ ");
    public static final Regex CHROME_PATTERN = new Regex("(Chrome/\\d+)\\.\\d+\\.\\d+\\.\\d+");
    public final String userAgent;

    public UserAgentNormalizer(String str) {
        this.userAgent = str;
    }

    // Keeps the part from "AppleWebKit/" on, drops the Version token and zeroes the Chrome build numbers
    public final String normalize() {
        MatchResult match = APPLE_WEBKIT_PATTERN.find(this.userAgent, 0);
        // Without an AppleWebKit match the result is the empty string, since neither replacement
        // has anything to change.
        String str = "";
        if (match != null) {
            str = " " + StringUtils.trim((String) match.getGroupValues().get(0)).toString();
        }
        return CHROME_PATTERN.replace(VERSION_PATTERN.replace(str, ""), "$1.0.0.0");
    }
}
