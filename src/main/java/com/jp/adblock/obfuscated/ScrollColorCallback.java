package com.jp.adblock.obfuscated;

import android.webkit.ValueCallback;

import org.json.JSONTokener;

/** Receives the page's theme colour probe ("r,g,b,source" or "none", JSON-quoted) and applies it to the tab. */
public final class ScrollColorCallback implements ValueCallback<String> {
    public final BrowserTab tab;

    public ScrollColorCallback(BrowserTab tab) {
        this.tab = tab;
    }

    @Override
    public final void onReceiveValue(String value) {
        String text = null;
        if (value != null) {
            try {
                Object parsed = new JSONTokener(value).nextValue();
                text = parsed instanceof String ? (String) parsed : null;
            } catch (Exception e) {
                text = null;
            }
        }
        WebViewThemeColorHelper.applyThemeColor(tab, WebViewThemeColorHelper.parseThemeColor(text));
    }
}
