package com.jp.adblock.obfuscated;

import android.webkit.WebView;

import androidx.webkit.ScriptHandler;
import androidx.webkit.WebViewCompat;
import androidx.webkit.WebViewFeature;

import java.util.Set;

/** Document-start scripts: run in every matching frame before the page's own scripts. */
public final class ScriptInjector {
    private ScriptInjector() {
    }

    /**
     * Adds script for the frames whose origin matches one of the rules ("*" matches all). Returns
     * the handler that removes it again, or null when the WebView cannot run document-start
     * scripts.
     */
    public static ScriptHandler addDocumentStartScript(WebView webView, String script, Set<String> originRules) {
        if (!WebViewFeature.isFeatureSupported(WebViewFeature.DOCUMENT_START_SCRIPT)) {
            return null;
        }
        return WebViewCompat.addDocumentStartJavaScript(webView, script, originRules);
    }
}
