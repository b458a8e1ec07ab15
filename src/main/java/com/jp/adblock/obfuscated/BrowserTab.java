package com.jp.adblock.obfuscated;

import android.graphics.Rect;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.webkit.CookieManager;
import android.webkit.WebSettings;
import android.webkit.WebView;

import androidx.webkit.Profile;
import androidx.webkit.WebViewCompat;
import androidx.webkit.WebViewFeature;

import com.jp.commons.preference.MyPrefMgr;
import com.oh.bro.activity.MainActivity;
import com.oh.bro.db.domain_settings.SitePrefs;

/**
 * The WebView of one tab. It carries the tab's page state (reader, overview, full-screen video,
 * desktop mode, theme colour) and its clients: the page client, the chrome client and the
 * download listener.
 */
public class BrowserTab extends WebView {
    public final TabState tabModel;
    public final MainActivity activity;
    public final boolean isIncognito;
    public final MyWebViewClient webViewClient;
    public final BrowserChromeClient chromeClient;
    public final DownloadHandler downloadListener;
    /** True while this tab is the one shown in the main container. */
    public boolean currentVisibleTab;
    public boolean inReaderMode;
    /** True while the tab is shown in the overview (quick look) sheet instead of the main container. */
    public boolean inOverViewMode;
    public boolean createdByThirdPartyIntent;
    /** The desktop choice the tab had before a site setting overrode it; null when none did. */
    public Boolean desktopBeforeSite;
    public boolean pageHandlesVerticalSwipes;
    /** True when the main frame was loaded by a POST. */
    public boolean mainFramePost;
    /** True for a tab whose context is not the main activity. */
    public final boolean activityless;
    /** Last desktop viewport script injected and the CSS width it was built for. */
    public String viewportScript;
    public float lastDensity;
    /** True when the last over-scroll hit the vertical edge. */
    public boolean clampedY;
    public boolean hadFocus;
    public ProgressChangeListener progressChangeListener;
    private int themeColor = -1;
    private String autoReaderUrl;
    private String oldHost;
    private Runnable onNextUserScroll;
    private boolean touching;

    public BrowserTab(TabState tabModel, String url, boolean incognito) {
        super(tabModel.context);
        this.tabModel = tabModel;
        this.isIncognito = incognito;
        this.activityless = !(tabModel.context instanceof MainActivity);
        this.activity = activityless ? null : (MainActivity) tabModel.context;
        if (incognito && WebViewFeature.isFeatureSupported(WebViewFeature.MULTI_PROFILE)) {
            // Private tabs browse in their own profile, whose cookies and storage JobFactory wipes.
            WebViewCompat.setProfile(this, JobFactory.PRIVATE_PROFILE);
        }
        WebSettings settings = getSettings();
        settings.setJavaScriptEnabled(!MyPrefMgr.isDisableJavascript());
        settings.setDomStorageEnabled(true);
        settings.setLoadsImagesAutomatically(MyPrefMgr.isAllowImages());
        settings.setSupportMultipleWindows(true);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        settings.setBuiltInZoomControls(true);
        settings.setDisplayZoomControls(false);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setMediaPlaybackRequiresUserGesture(true);
        settings.setTextZoom(MyPrefMgr.getGlobalTextScale());
        boolean desktop = MyPrefMgr.isAlwaysRequestDesktopSite() || tabModel.desktopMode;
        settings.setUserAgentString(desktop ? MyPrefMgr.getDesktopUa() : MyPrefMgr.getMobileUserAgentString());
        CookieManager.getInstance().setAcceptThirdPartyCookies(this, !MyPrefMgr.isDisableThirdPartyCookies());
        if (activityless) {
            this.webViewClient = null;
            this.chromeClient = null;
            this.downloadListener = null;
        } else {
            this.webViewClient = new MyWebViewClient(activity);
            this.chromeClient = new BrowserChromeClient(activity, this);
            this.downloadListener = new DownloadHandler(this);
            setWebViewClient(webViewClient);
            setWebChromeClient(chromeClient);
            setDownloadListener(downloadListener);
            setOnLongClickListener(new ContextMenuLongClickListener(1, this));
            // The page-script bridges: blob downloads (JavaScript interface and messages), Web Share
            // and print, and the page theme colour. The names are not in the first commit.
            addJavascriptInterface(BlobDownloadBridge.INSTANCE, "BlobDownloadBridge");
            if (FeatureFlags.isEnabled(WebViewFeature.WEB_MESSAGE_LISTENER)) {
                java.util.Set<String> anyOrigin = java.util.Collections.singleton("*");
                WebViewCompat.addWebMessageListener(this, "blobDownloadMessages", anyOrigin, BlobDownloadBridge.INSTANCE);
                WebViewCompat.addWebMessageListener(this, "webShareMessages", anyOrigin, WebShareBridge.INSTANCE);
                WebViewCompat.addWebMessageListener(this, "themeColorMessages", anyOrigin, WebViewThemeColorHelper.INSTANCE);
            }
        }
        if (!TextUtils.isEmpty(url)) {
            loadUrl(url);
        }
    }

    public final TabState getMyTabModel() {
        return tabModel;
    }

    public final DownloadHandler getMyDownloadListener() {
        return downloadListener;
    }

    /** The cookie store of the profile this tab browses in. */
    public final CookieManager getCookieManagerForThisTab() {
        if (WebViewFeature.isFeatureSupported(WebViewFeature.MULTI_PROFILE)) {
            Profile profile = WebViewCompat.getProfile(this);
            if (profile != null) {
                return profile.getCookieManager();
            }
        }
        return CookieManager.getInstance();
    }

    public final int getThemeColor() {
        return themeColor;
    }

    public final void setThemeColor(int color) {
        this.themeColor = color;
    }

    public final String getAutoReaderUrl() {
        return autoReaderUrl;
    }

    public final void setAutoReaderUrl(String url) {
        this.autoReaderUrl = url;
    }

    public final String getOldHost() {
        return oldHost;
    }

    public final void setOldHost(String host) {
        this.oldHost = host;
    }

    public final void setInReaderMode(boolean on) {
        this.inReaderMode = on;
    }

    public final void setMainFramePost(boolean post) {
        this.mainFramePost = post;
    }

    public final void setPageHandlesVerticalSwipes(boolean handles) {
        this.pageHandlesVerticalSwipes = handles;
    }

    public final void setCurrentVisibleTab(boolean visible) {
        this.currentVisibleTab = visible;
    }

    public final void setCreatedByThirdPartyIntent(boolean created) {
        this.createdByThirdPartyIntent = created;
    }

    public final Boolean getDesktopBeforeSite() {
        return desktopBeforeSite;
    }

    public final void setDesktopBeforeSite(Boolean desktop) {
        this.desktopBeforeSite = desktop;
    }

    public final void setOnProgressChangeListener(ProgressChangeListener listener) {
        this.progressChangeListener = listener;
    }

    /** The action runs once, on the first scroll the user makes by touch after this call. */
    public final void setOnNextUserScroll(Runnable action) {
        this.onNextUserScroll = action;
    }

    public final boolean isDesktopUserAgent() {
        return MyPrefMgr.getDesktopUa().equals(getSettings().getUserAgentString());
    }

    public final boolean hasCustomView() {
        return chromeClient != null && chromeClient.customView != null;
    }

    /** A page video shown full screen. */
    public final boolean isFullScreen() {
        return hasCustomView();
    }

    public final void exitFullScreen() {
        if (hasCustomView()) {
            chromeClient.onHideCustomView();
        }
    }

    public final boolean isScrolledToTop() {
        return !canScrollVertically(-1);
    }

    /** Height of the whole page in pixels. */
    public final int getActualHeightOfPage() {
        return computeVerticalScrollRange();
    }

    /**
     * Swipe to the page top: the site setting decides (1 on, 2 off); by default it is on unless
     * the page handles vertical swipes itself.
     */
    public final boolean allowsVerticalSwipe() {
        String host = IntentUtils.extractDomain(getUrl());
        SitePrefs prefs = TextUtils.isEmpty(host) ? null : SiteSettings.forHost(host);
        int mode = prefs != null ? prefs.reachTop : 0;
        if (mode == 1) {
            return true;
        }
        if (mode == 2) {
            return false;
        }
        return !pageHandlesVerticalSwipes;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN) {
            touching = true;
        } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            touching = false;
        }
        return super.onTouchEvent(event);
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        Runnable action = onNextUserScroll;
        if (touching && action != null) {
            onNextUserScroll = null;
            action.run();
        }
    }

    @Override
    protected void onOverScrolled(int scrollX, int scrollY, boolean clampedX, boolean clampedY) {
        super.onOverScrolled(scrollX, scrollY, clampedX, clampedY);
        this.clampedY = clampedY;
    }

    @Override
    protected void onFocusChanged(boolean focused, int direction, Rect previouslyFocusedRect) {
        super.onFocusChanged(focused, direction, previouslyFocusedRect);
        if (focused) {
            hadFocus = true;
        }
    }
}
