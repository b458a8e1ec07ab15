package com.jp.adblock.obfuscated;

import android.webkit.WebView;

import java.io.Closeable;

/**
 * Closing streams without caring about close failures, and reloading a page.
 */
public final class HttpUtils {
    private HttpUtils() {
    }

    /** Closes each non-null one; a failure to close is ignored and the next is still closed. */
    public static void closeQuietly(Closeable first, Closeable second) {
        closeQuietly(first);
        closeQuietly(second);
    }

    public static void closeQuietly(Closeable closeable) {
        if (closeable == null) {
            return;
        }
        try {
            closeable.close();
        } catch (Exception ignored) {
            // nothing left to do with a stream that cannot be closed
        }
    }

    public static void reload(WebView webView) {
        webView.reload();
    }
}
