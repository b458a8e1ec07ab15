package com.jp.adblock.obfuscated;

import java.util.Locale;

/**
 * Pages the browser shows from its own assets or that belong to no site.
 */
public final class InternalUrls {
    private InternalUrls() {
    }

    /**
     * True for a null url, the bundled asset pages (home, licenses, ...) and about:, data: and
     * javascript: urls.
     */
    public static boolean isInternalPage(String url) {
        if (url == null) {
            return true;
        }
        String lower = url.trim().toLowerCase(Locale.ROOT);
        return lower.startsWith("file:///android_asset/") || lower.startsWith("about:")
                || lower.startsWith("data:") || lower.startsWith("javascript:");
    }
}
