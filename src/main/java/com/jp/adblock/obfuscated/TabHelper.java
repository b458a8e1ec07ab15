package com.jp.adblock.obfuscated;

import android.text.TextUtils;
import android.view.View;
import android.webkit.WebSettings;

import com.jp.commons.preference.MyPrefMgr;
import com.oh.bro.db.domain_settings.SitePrefs;

import java.lang.ref.Reference;
import java.util.WeakHashMap;

/**
 * Per-page decisions for a tab: the site's settings, the user agent a page loads with (desktop
 * by site setting or tab choice, the WebView's own agent for the user-agent exception hosts) and
 * the delayed switch to reader mode on sites set to always use it.
 */
public final class TabHelper {
    /** Start times of the recent loads of each tab; see MyWebViewClient.onPageStarted. */
    public static final WeakHashMap loadTimestamps = new WeakHashMap();
    /** The tab whose reader-mode switch is pending, and that switch. */
    public static Reference pendingRef;
    public static Runnable pendingTask;
    public static String pendingReaderUrl;

    /** The answer of prepareLoad: whether the page is switched to reader mode after a delay. */
    public static final class LoadPlan {
        public final boolean shouldDefer;

        public LoadPlan(boolean shouldDefer) {
            this.shouldDefer = shouldDefer;
        }
    }

    private TabHelper() {
    }

    /** The stored settings of the site the tab shows (the defaults for none). */
    public static SitePrefs getTabState(BrowserTab tab) {
        return siteOf(tab.getUrl());
    }

    private static SitePrefs siteOf(String url) {
        String domain = TextUtils.isEmpty(url) ? null : IntentUtils.extractDomain(url);
        return TextUtils.isEmpty(domain) ? SitePrefs.NONE : SiteSettings.forHost(domain);
    }

    /** Drops the pending reader-mode switch. */
    public static void clearPending() {
        Runnable task = pendingTask;
        Object view = pendingRef != null ? pendingRef.get() : null;
        if (task != null && view instanceof View) {
            ((View) view).removeCallbacks(task);
        }
        pendingTask = null;
        pendingRef = null;
        pendingReaderUrl = null;
    }

    /** A newly selected tab must not get the reader switch meant for the page of another. */
    public static void onTabSelected() {
        clearPending();
    }

    /** Pages of a site set to always use reader mode switch to it after they had time to load. */
    public static LoadPlan prepareLoad(BrowserTab tab, String url) {
        boolean web = url.startsWith("http://") || url.startsWith("https://");
        boolean defer = web && !tab.inReaderMode && siteOf(url).readerMode;
        if (defer) {
            pendingReaderUrl = url;
        }
        return new LoadPlan(defer);
    }

    /** Keeps the tab model's url and title in step with the page. */
    public static void notifyPageChanged(BrowserTab tab, String url, boolean finished) {
        TabState model = tab.getMyTabModel();
        if (model == null || TextUtils.isEmpty(url)) {
            return;
        }
        model.url = url;
        if (finished) {
            model.title = tab.getTitle();
        }
    }

    /**
     * Sets the user agent the url wants. True when it changed and the load is accepted, so the
     * caller reloads the page; a refused load leaves the agent as it is.
     */
    public static boolean tryEnqueue(BrowserTab tab, String url, boolean canAccept) {
        if (!canAccept) {
            return false;
        }
        String wanted = wantedUserAgent(tab, url);
        WebSettings settings = tab.getSettings();
        if (wanted.equals(settings.getUserAgentString())) {
            return false;
        }
        settings.setUserAgentString(wanted);
        return true;
    }

    /**
     * Applies the user agent of the tab's current page after its site settings changed. True
     * when the agent changed and the tab was reloaded with it.
     */
    public static boolean reloadWithSiteUserAgent(BrowserTab tab) {
        String url = tab.getUrl();
        if (TextUtils.isEmpty(url)) {
            return false;
        }
        String wanted = wantedUserAgent(tab, url);
        WebSettings settings = tab.getSettings();
        if (wanted.equals(settings.getUserAgentString())) {
            return false;
        }
        settings.setUserAgentString(wanted);
        tab.reload();
        return true;
    }

    /**
     * A site's desktop setting (1 on, 2 off) wins over the tab's own choice, which is kept in
     * desktopBeforeSite meanwhile and restored on a site without the setting.
     */
    private static String wantedUserAgent(BrowserTab tab, String url) {
        int siteDesktop = siteOf(url).desktopSite;
        boolean desktop;
        if (siteDesktop == SitePrefs.ON || siteDesktop == SitePrefs.OFF) {
            if (tab.desktopBeforeSite == null) {
                tab.desktopBeforeSite = tab.isDesktopUserAgent();
            }
            desktop = siteDesktop == SitePrefs.ON;
        } else if (tab.desktopBeforeSite != null) {
            desktop = tab.desktopBeforeSite;
            tab.desktopBeforeSite = null;
        } else {
            desktop = tab.isDesktopUserAgent() || MyPrefMgr.isAlwaysRequestDesktopSite();
        }
        if (desktop) {
            return MyPrefMgr.getDesktopUa();
        }
        String host = IntentUtils.extractHost(url);
        if (host != null && HostWhitelist.exemptHosts.contains(host)) {
            return MyPrefMgr.createWebViewUserAgent();
        }
        return MyPrefMgr.getMobileUserAgentString();
    }
}
