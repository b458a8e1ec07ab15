package com.jp.adblock.obfuscated;

import java.lang.ref.WeakReference;

/**
 * A translation loaded through the translate proxy URL, kept so a failure of that URL can fall
 * back to the plain translate page. view holds the tab weakly; originalUrl is the URL actually
 * loaded (the proxy URL, which is what a failing request reports); first is the page URL and
 * second the target language, the two inputs of UrlHelper.buildUrl.
 */
public final class PendingTranslation {
    public final WeakReference view;
    public final String originalUrl;
    public final String first;
    public final String second;

    public PendingTranslation(BrowserTab view, String loadedUrl, String pageUrl, String language) {
        this.view = new WeakReference(view);
        this.originalUrl = loadedUrl;
        this.first = pageUrl;
        this.second = language;
    }
}
