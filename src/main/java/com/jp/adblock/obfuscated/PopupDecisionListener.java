package com.jp.adblock.obfuscated;

import android.os.Message;

/**
 * The "popup blocked" snack bar's answer: its action opens the window the page asked for (the
 * held creation message is sent); closing the bar leaves the popup blocked.
 */
public final class PopupDecisionListener implements ReadyCallback, CancelListener {
    public final BrowserChromeClient client;
    public final Message message;

    public PopupDecisionListener(BrowserChromeClient client, Message message) {
        this.client = client;
        this.message = message;
    }

    @Override
    public final void onReady() {
        client.openNewWindow(message);
    }

    @Override
    public final void onCancel() {
    }
}
