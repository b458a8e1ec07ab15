/*
 * Click handler whose kind selects one of three actions on a URL in a BrowserTab. Kind 0 closes
 * the panel and starts a download of the URL through the tab's DownloadHandler with the tab's user
 * agent. Kind 1 closes the panel and loads the URL. Any other kind passes the URL to
 * TranslateUrlHelper.
 */
package com.jp.adblock.obfuscated;

import android.view.View;

public final class BrowserClickListener implements View.OnClickListener {
    public final int kind;
    public final OverlayPanel panel;
    public final BrowserTab webView;
    public final String url;

    public BrowserClickListener(OverlayPanel panel, BrowserTab webView, String url, int kind) {
        this.kind = kind;
        this.panel = panel;
        this.webView = webView;
        this.url = url;
    }

    @Override
    public final void onClick(View v) {
        int kind = this.kind;
        String url = this.url;
        BrowserTab webView = this.webView;
        OverlayPanel panel = this.panel;
        switch (kind) {
            case 0: {
                panel.dismiss(false);
                DownloadHandler myDownloadListener = webView.getMyDownloadListener();
                String userAgentString = webView.getSettings().getUserAgentString();
                myDownloadListener.onDownloadStart(this.url, userAgentString, null, null, -1L);
                return;
            }
            case 1: {
                panel.dismiss(false);
                // fixUrl is applied only on this load path; the download and translate paths use
                // the url as given.
                String fixedUrl = UrlUtils.fixUrl(url, true);
                int mode = UrlLoadState.mode;
                webView.loadUrl(fixedUrl);
                return;
            }
            default: {
                // The translate path closes the panel through BrowserMenuController rather than
                // dismiss(false).
                BrowserMenuController.dismissPanel(panel);
                TranslateUrlHelper.loadTranslatedUrl(webView, url);
                return;
            }
        }
    }
}
