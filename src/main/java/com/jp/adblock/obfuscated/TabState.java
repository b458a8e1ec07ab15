/*
 * Holds one browser tab's state and lets its WebView be dropped and rebuilt on demand.
 * getOrCreateWebView builds the BrowserTab lazily, from a saved state bundle, a pending URL or the
 * initial URL. suspend saves the live view into webViewState or pendingUrl, destroys it and clears
 * webView, so the next getOrCreateWebView rebuilds it. isDiscardable tells when suspending is
 * acceptable, and toSnapshot turns the tab into a TabSnapshot for saving. The getters prefer the
 * live view and fall back to the stored fields while there is none.
 */
package com.jp.adblock.obfuscated;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Base64;
import android.webkit.WebBackForwardList;

import com.jp.commons.preference.MyPrefMgr;

import java.util.Collection;
import java.util.Iterator;
import java.util.UUID;

public final class TabState {
    public final Context context;
    public BrowserTab webView;
    public String url;
    /**
     * URL to load when the next view is created without saved state. suspend sets it when no state
     * could be saved, and it is cleared once used.
     */
    public String pendingUrl;
    public String title;
    public String faviconUrl;
    /**
     * -1 is the default, and suspend stores a tab color of 0 as -1.
     */
    public int themeColor = -1;
    public final String initialUrl;
    public String tabId;
    /**
     * Serialized WebView state from saveState. getOrCreateWebView uses it once and then clears it.
     */
    public byte[] webViewState;
    public boolean desktopMode;
    public boolean isLoading;
    public int loadProgress = 0;
    public Bitmap thumbnail;
    public final boolean incognito;
    public long createdTime;
    public long lastUsedTime;
    public long lastActiveTime;
    /** True for a tab opened for another app's intent; kept here while the tab has no WebView yet. */
    public boolean createdByIntent;
    public long lastReattachTime;

    public TabState(Context context, String initialUrl, boolean incognito) {
        this.context = context;
        this.initialUrl = initialUrl;
        this.incognito = incognito;
    }

    /**
     * A tab may be discarded only when its view exists, is detached from any parent, is not the
     * visible tab, is not showing a custom view and is not the tab of any pending blob download.
     */
    public final boolean isDiscardable() {
        if (webView == null || webView.getParent() != null || webView.currentVisibleTab || webView.hasCustomView()) {
            return false;
        }
        BrowserTab tabWebView = webView;
        BlobDownloadBridge blobDownloadBridge = BlobDownloadBridge.INSTANCE;
        Collection pendingDownloads = BlobDownloadBridge.pending.values();
        if (!pendingDownloads.isEmpty()) {
            Iterator iterator = pendingDownloads.iterator();
            while (iterator.hasNext()) {
                if (((BlobDownload) iterator.next()).tab == tabWebView) {
                    return false;
                }
            }
        }
        return true;
    }

    public final BrowserTab getOrCreateWebView() {
        if (webView != null) {
            return webView;
        }
        if (webViewState != null) {
            try {
                webView = new BrowserTab(this, "", incognito);
                Bundle bundle = new Bundle();
                bundle.putByteArray(ConstantHolder.key, webViewState);
                WebBackForwardList backForwardList = webView.restoreState(bundle);
                // restoreState returns null when the bundle could not be restored, so the last
                // known url is loaded instead.
                if (backForwardList == null && !TextUtils.isEmpty(url)) {
                    webView.loadUrl(url);
                }
                // Cleared only after a successful restore, so a thrown exception keeps the saved
                // state for a later attempt.
                webViewState = null;
            } catch (Exception ex) {
            }
        } else if (pendingUrl != null) {
            webView = new BrowserTab(this, pendingUrl, incognito);
            pendingUrl = null;
        } else {
            // An empty initialUrl falls back to the last known url.
            webView = new BrowserTab(this, TextUtils.isEmpty(initialUrl) ? url : initialUrl, incognito);
        }
        // The stored theme color is reapplied on every creation path.
        webView.setThemeColor(themeColor);
        return webView;
    }

    /**
     * With no view, or with the always-desktop preference on, the stored flag wins. Otherwise the
     * view's per-site desktopBeforeSite value, if set, comes before the user-agent check.
     */
    public final boolean isDesktopMode() {
        if (webView == null || MyPrefMgr.isAlwaysRequestDesktopSite()) {
            return desktopMode;
        }
        if (webView.desktopBeforeSite != null) {
            return webView.desktopBeforeSite;
        }
        return webView.isDesktopUserAgent();
    }

    /**
     * Saves the view's state, URL, title, color and desktop flag, then destroys the view. It
     * returns false and keeps the view when nothing could be saved and force is false. An existing
     * webViewState is reused instead of being saved again.
     */
    public final boolean suspend(boolean force) {
        BrowserTab old = webView;
        byte[] state = null;
        boolean failed = false;
        try {
            state = webViewState;
            if (state == null && old != null) {
                Bundle bundle = new Bundle();
                webView.saveState(bundle);
                state = bundle.getByteArray(ConstantHolder.key);
            }
            // With no view this call throws; the exception is caught and counted as a failure.
            if (!TextUtils.isEmpty(old.getUrl())) {
                url = old.getUrl();
            }
            title = old.getTitle();
            int color = old.getThemeColor();
            themeColor = color == 0 ? -1 : color;
            desktopMode = isDesktopMode();
        } catch (Exception ignored) {
            failed = true;
        }
        // Without a saved state (or after a failure) the tab is only dropped when forced.
        if ((failed || state == null) && !force) {
            return false;
        }
        webViewState = state;
        if (state == null) {
            // Example: a forced suspend with no saved state keeps url in pendingUrl, so the next
            // getOrCreateWebView reloads that page.
            pendingUrl = url;
        }
        webView = null;
        try {
            old.destroy();
        } catch (Exception ignored) {
        }
        return true;
    }

    /**
     * Returns null for a tab not worth saving. Otherwise the state bytes are Base64-encoded
     * without line wraps, and the color comes from the live view when there is one.
     */
    public final TabSnapshot toSnapshot(boolean tabAdded) {
        byte[] state = null;
        // Tabs that only show the untouched home page are not saved.
        if (webViewState != null || (webView != null && !TextUtils.isEmpty(webView.getUrl()) && (webView.canGoBack() || webView.canGoForward() || !webView.getUrl().equalsIgnoreCase("file:///android_asset/home.html") || webView.currentVisibleTab))) {
            if (webViewState != null) {
                state = webViewState;
            } else if (webView != null) {
                Bundle bundle = new Bundle();
                webView.saveState(bundle);
                state = bundle.getByteArray(ConstantHolder.key);
            }
            return new TabSnapshot(getUrl(), getTitle(), webView != null ? webView.getThemeColor() : themeColor, createdTime, getOrCreateTabId(), tabAdded, isDesktopMode(), state != null ? Base64.encodeToString(state, Base64.NO_WRAP) : null, faviconUrl);
        }
        // Example: a hidden tab on home.html with no back or forward history ends here with null;
        // after one navigation it yields a snapshot.
        return null;
    }

    public final String getTitle() {
        if (webView != null) {
            return webView.getTitle();
        }
        return title;
    }

    public final String getOrCreateTabId() {
        if (TextUtils.isEmpty(tabId)) {
            // The id is a random UUID with the current time in milliseconds appended; it is
            // created once and then reused.
            tabId = UUID.randomUUID().toString() + System.currentTimeMillis();
        }
        return tabId;
    }

    public final String getUrl() {
        if (webView != null) {
            return webView.getUrl();
        }
        return url;
    }

    /**
     * Only ever sets desktopMode to true and never clears it.
     */
    public final void updateDesktopMode(BrowserTab webView) {
        if (webView != null && webView.getMyTabModel().isDesktopMode()) {
            desktopMode = true;
        }
    }

    public final void setThumbnail(Bitmap thumbnail) {
        this.thumbnail = thumbnail;
        if (!incognito) {
            // Incognito tabs skip queueing the DispatchRunnable that receives this tab.
            AppTaskHub.enqueue(AppTaskHub.defaultHub, new DispatchRunnable(24, this));
        }
    }
}
