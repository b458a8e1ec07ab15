package com.jp.adblock.obfuscated;

import android.webkit.ValueCallback;

/**
 * Receives the reader script's result. The script returns 'ok' once the overlay shows the article
 * and 'null' when there is none; evaluateJavascript hands it over JSON-encoded, so success is the
 * string "\"ok\"". On success the tab is marked as being in reader mode, then the callback, if
 * any, is told the outcome.
 */
public final class ReaderModeResultCallback implements ValueCallback<String> {
    public final BrowserTab tab;
    /** True for the automatic switch of sites set to always use reader mode. */
    public final boolean automatic;
    public final Mapper callback;

    public ReaderModeResultCallback(BrowserTab tab, boolean automatic, Mapper callback) {
        this.tab = tab;
        this.automatic = automatic;
        this.callback = callback;
    }

    @Override
    public final void onReceiveValue(String value) {
        boolean ok = "\"ok\"".equals(value);
        if (ok) {
            tab.setInReaderMode(true);
        }
        Mapper callback = this.callback;
        if (callback != null) {
            callback.map(Boolean.valueOf(ok));
        }
    }
}
