package com.jp.adblock.obfuscated;

/**
 * Names of print jobs.
 */
public final class PrintNames {
    private PrintNames() {
    }

    /**
     * The page title, or the URL when the title is blank, or fallback when both are.
     */
    public static String jobName(String title, String url, String fallback) {
        if (title != null && !StringUtils.isBlank(title)) {
            return title.trim();
        }
        if (url != null && !StringUtils.isBlank(url)) {
            return url.trim();
        }
        return fallback;
    }
}
