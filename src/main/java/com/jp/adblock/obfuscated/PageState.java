package com.jp.adblock.obfuscated;

/** The visible tab's page as the toolbar and menu show it. */
public final class PageState {
    public final int progress;
    public final String url;
    public final String title;
    public final boolean canGoBack;
    public final boolean canGoForward;
    /** True when the page's host is the one whose certificate was checked without error. */
    public final boolean trustedHost;

    public PageState(int progress, String url, String title, boolean canGoBack, boolean canGoForward, boolean trustedHost) {
        this.progress = progress;
        this.url = url;
        this.title = title;
        this.canGoBack = canGoBack;
        this.canGoForward = canGoForward;
        this.trustedHost = trustedHost;
    }
}
