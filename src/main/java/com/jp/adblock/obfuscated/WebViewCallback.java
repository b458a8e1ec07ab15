/*
 * Passes a dialog's outcome to MyWebViewClient.resolveSslErrors for the WebView and URL captured
 * at construction.
 */
package com.jp.adblock.obfuscated;

import android.webkit.WebView;

public final class WebViewCallback implements PositionListener, DialogListenerHolder {
    public final MyWebViewClient host;
    public final String key;
    public final WebView webView;

    public WebViewCallback(MyWebViewClient client, WebView view, String url) {
        this.host = client;
        this.webView = view;
        this.key = url;
    }

    public void onPositionChanged(int result) {
        // Only a result of -1 passes true. Any other result, and cancelling, pass false.
        this.host.resolveSslErrors(this.webView, this.key, result == -1);
    }

    public void onCancel() {
        this.host.resolveSslErrors(this.webView, this.key, false);
    }
}
