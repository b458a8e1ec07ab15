package com.jp.adblock.obfuscated;

/** What SettingsConfigurer last applied to a WebView: the user agent and whether it was desktop. */
public final class SettingsState {
    public volatile String lastUserAgent;
    public volatile boolean lastDesktop;
}
