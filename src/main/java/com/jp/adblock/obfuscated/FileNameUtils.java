package com.jp.adblock.obfuscated;

import android.net.Uri;

/**
 * Names for files the browser saves from a page.
 */
public final class FileNameUtils {
    /** Longest base name kept, in chars, before the extension is added. */
    public static final int MAX_BASE_LENGTH = 100;

    private FileNameUtils() {
    }

    /**
     * The page title made safe for a file name, else the url's host, else "page", followed by
     * extension (which includes its dot). For example "A/B: c" and ".png" give "B_ c.png".
     */
    public static String buildFileName(String title, String url, String extension) {
        String base = title == null ? "" : FileUtils.sanitizeFileName(title);
        if (base == null || base.isEmpty()) {
            String host = url == null ? null : Uri.parse(url).getHost();
            base = host == null ? "" : FileUtils.sanitizeFileName(host);
        }
        if (base == null || base.isEmpty()) {
            base = "page";
        }
        if (base.length() > MAX_BASE_LENGTH) {
            base = base.substring(0, MAX_BASE_LENGTH).trim();
        }
        return base + extension;
    }
}
