/*
 * Pairs a BrowserMenuController with a BrowserTab. Both constructors store only these two values;
 * the url and int arguments are not kept.
 */
package com.jp.adblock.obfuscated;

public final class TabBinding {
    public final BrowserMenuController params;
    public final BrowserTab webView;

    public TabBinding(BrowserMenuController params, String url, BrowserTab webView) {
        this.params = params;
        this.webView = webView;
    }

    public TabBinding(BrowserMenuController params, BrowserTab webView, int unused) {
        this.params = params;
        this.webView = webView;
    }
}
