package com.jp.adblock.obfuscated;

import android.webkit.WebSettings;

import com.jp.commons.preference.MyPrefMgr;

/** Applies the browser's per-tab WebView settings. */
public final class SettingsConfigurer {
    /** Read by callers only to make sure this class is initialized before a WebView is used. */
    public static final SettingsDefaults DEFAULTS = new SettingsDefaults();
    public static final SettingsState state = new SettingsState();

    private SettingsConfigurer() {
    }

    /**
     * Desktop mode sends the desktop user agent. Otherwise the mobile one is sent, except to the
     * hosts that must see the WebView's own user agent.
     */
    public static void applyDesktopMode(WebSettings settings, boolean desktop, String url) {
        String userAgent;
        if (desktop) {
            userAgent = MyPrefMgr.getDesktopUa();
        } else {
            String host = url != null ? IntentUtils.extractHost(url) : null;
            userAgent = host != null && HostWhitelist.exemptHosts.contains(host)
                    ? MyPrefMgr.createWebViewUserAgent() : MyPrefMgr.getMobileUserAgentString();
        }
        settings.setUserAgentString(userAgent);
        state.lastUserAgent = userAgent;
        state.lastDesktop = desktop;
    }
}
