package com.jp.adblock.obfuscated;

/**
 * A site notification that is shown and not yet clicked. Its key in NotificationTokens.pending
 * names it; the click removes it.
 */
public final class PendingNotification {
    public final String tabId;
    public final String site;

    public PendingNotification(String tabId, String site) {
        this.tabId = tabId;
        this.site = site;
    }
}
