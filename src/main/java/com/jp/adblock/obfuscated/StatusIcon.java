package com.jp.adblock.obfuscated;

/**
 * What "add to home screen" needs besides the title and URL the user confirms: the tab (for its
 * favicon and private state) and the URL of the page's largest declared icon (null when the page
 * declares none). apply pins the shortcut (kind 8).
 */
public final class StatusIcon {
    public final BrowserMenuController owner;
    public final BrowserTab tab;
    public final String iconUrl;
    public final int kind;

    public StatusIcon(BrowserMenuController owner, BrowserTab tab, String iconUrl, int kind) {
        this.owner = owner;
        this.tab = tab;
        this.iconUrl = iconUrl;
        this.kind = kind;
    }

    public final void apply(String title, String url) {
        BrowserTab tab = this.tab;
        CoroutineLauncher.createShortcut(owner.activity, tab.getFavicon(), title, url, tab, tab.isIncognito, iconUrl);
    }
}
