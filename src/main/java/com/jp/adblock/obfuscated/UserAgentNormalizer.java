package com.jp.adblock.obfuscated;

public final class UserAgentNormalizer {
    public static final ErrorPageType APPLE_WEBKIT_PATTERN = new ErrorPageType("AppleWebKit/.*");
    public static final ErrorPageType VERSION_PATTERN = new ErrorPageType("Version/\\S+ ");
    public static final ErrorPageType CHROME_PATTERN = new ErrorPageType("(Chrome/\\d+)\\.\\d+\\.\\d+\\.\\d+");
    public final String userAgent;

    public UserAgentNormalizer(String str) {
        this.userAgent = str;
    }

    // Keeps the part from "AppleWebKit/" on, drops the Version token and zeroes the Chrome build numbers
    public final String normalize() {
        MatchResult match = ErrorPageType.find(APPLE_WEBKIT_PATTERN, this.userAgent);
        String str = "";
        // With no match, str stays empty and the result is empty; a match gets a leading space.
        if (match != null) {
            str = " " + StringUtils.trim((String) ((ListIterableAdapter) match.groupValues()).get(0)).toString();
        }
        return CHROME_PATTERN.replace(VERSION_PATTERN.replace(str, ""), "$1.0.0.0");
    }
}
