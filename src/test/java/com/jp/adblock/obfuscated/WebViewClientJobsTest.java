package com.jp.adblock.obfuscated;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslCertificate;
import android.net.http.SslError;
import android.os.Looper;
import android.webkit.ClientCertRequest;
import android.webkit.HttpAuthHandler;
import android.webkit.RenderProcessGoneDetail;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;

import com.jp.commons.preference.MyPrefMgr;
import com.oh.bro.activity.MainActivity;
import com.oh.bro.db.domain_settings.SitePrefs;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.Principal;
import java.security.PrivateKey;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadow.api.Shadow;

@RunWith(RobolectricTestRunner.class)
public class WebViewClientJobsTest {
    static {
        // MyApp's crash handler hands a crash to the handler it finds, and exits the VM without one.
        Thread.setDefaultUncaughtExceptionHandler((thread, e) -> { });
    }

    private static MainActivity activity() {
        ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class);
        try {
            c.create();
        } catch (RuntimeException hidden) {
        }
        return c.get();
    }

    /** A tab as TabState makes it: a BrowserTab with the program's MyWebViewClient and BrowserChromeClient set. */
    private static BrowserTab visibleTab(TabState model) {
        BrowserTab tab = model.getOrCreateWebView();
        tab.setCurrentVisibleTab(true);
        assertSame(tab.webViewClient, shadowOf((WebView) tab).getWebViewClient());
        assertSame(tab.chromeClient, shadowOf((WebView) tab).getWebChromeClient());
        return tab;
    }

    private static String lastJs(WebView view) {
        return shadowOf(view).getLastEvaluatedJavascript();
    }

    private static WebResourceRequest request(String url, boolean mainFrame) {
        return new WebResourceRequest() {
            public Uri getUrl() { return Uri.parse(url); }
            public boolean isForMainFrame() { return mainFrame; }
            public boolean isRedirect() { return false; }
            public boolean hasGesture() { return true; }
            public String getMethod() { return "GET"; }
            public Map<String, String> getRequestHeaders() { return Collections.emptyMap(); }
        };
    }

    @SuppressWarnings("deprecation")
    private static SslCertificate certificate(String host) {
        return new SslCertificate(host, host, (Date) null, (Date) null);
    }

    private static SitePrefs sitePrefs(int desktopSite, boolean readerMode) {
        return new SitePrefs(0, false, desktopSite, readerMode, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, "", "");
    }

    /** B1: start, commit, progress, icon and finish of a page update the tab, its model and the page state; the save stops at the missing TabManager. */
    @Test
    public void pageLoadLifecycleUpdatesTabAndPageState() {
        MainActivity a = activity();
        String url = "https://news.example.com/story";
        TabState model = new TabState(a, url, false);
        BrowserTab tab = visibleTab(model);
        MyWebViewClient client = tab.webViewClient;
        List<Integer> progress = new ArrayList<>();
        tab.setOnProgressChangeListener(progress::add);

        // Everything up to TabManager.requestSave runs; TabManager is not built here (hidden ids).
        assertThrows(NullPointerException.class, () -> client.onPageStarted(tab, url, null));
        assertEquals(url, client.lastStartedUrl);
        assertEquals(url, client.pageLoad.text);
        assertEquals("news.example.com", tab.getOldHost());
        assertTrue(model.lastUsedTime > 0);
        assertEquals(MyPrefMgr.getGlobalTextScale(), tab.getSettings().getTextZoom());

        client.onPageCommitVisible(tab, url);
        assertEquals(url, model.url);
        assertNull(client.currentHost); // no certificate under Robolectric

        tab.chromeClient.onProgressChanged(tab, 40);
        assertEquals(Collections.singletonList(40), progress);
        shadowOf(Looper.getMainLooper()).idle();
        PageState state = PageStateHolder.state.getValue();
        assertNotNull(state);
        assertEquals(40, state.progress);
        assertFalse(state.trustedHost);

        // The WebView's history holds the page when its icon arrives.
        shadowOf((WebView) tab).pushEntryToHistory(url);
        Bitmap icon = Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888);
        tab.chromeClient.onReceivedIcon(tab, icon);
        assertEquals(url, tab.chromeClient.lastIconUrl);
        assertSame(icon, tab.chromeClient.lastIcon);

        assertThrows(NullPointerException.class, () -> client.onPageFinished(tab, url));
        assertEquals(url, client.lastFinishedUrl);
        assertTrue(a.fullyDrawnReported);
        // A repeated start of the same URL returns before the save.
        client.onPageStarted(tab, url, null);
    }

    /** B2: intent: URLs open the app, a market: search for a missing package, or the fallback URL; web URLs stay in the tab. */
    @Test
    public void linkRoutingSendsAppLinksOutAndKeepsWebLinks() throws Exception {
        MainActivity a = activity();
        BrowserTab tab = visibleTab(new TabState(a, "https://example.com/", false));
        MyWebViewClient client = tab.webViewClient;

        assertFalse(client.shouldOverrideUrlLoading(tab, ""));
        assertFalse(client.shouldOverrideUrlLoading(tab, request("https://example.com/next", true)));

        // The default asks first in a snack bar whose text is hidden: the market fallback stops there.
        String missingApp = "intent://scan/#Intent;scheme=zxing;package=com.example.scanner;end";
        assertThrows(Resources.NotFoundException.class, () -> client.shouldOverrideUrlLoading(tab, missingApp));

        MyPrefMgr.INSTANCE.getMPrefs().edit()
                .putBoolean(PreferenceKey.CONFIRM_BEFORE_OPEN_EXTERNAL_APP.key, false).commit();
        assertTrue(client.shouldOverrideUrlLoading(tab, missingApp));
        Intent market = shadowOf(a).getNextStartedActivity();
        assertEquals("market://search?q=pname:com.example.scanner", market.getDataString());

        // No app takes the scheme and no package is named: the fallback URL loads in the tab.
        String withFallback = "intent://scan/#Intent;scheme=zxing;S.browser_fallback_url="
                + Uri.encode("https://example.org/fallback") + ";end";
        assertTrue(client.shouldOverrideUrlLoading(tab, withFallback));
        assertEquals("https://example.org/fallback", shadowOf((WebView) tab).getLastLoadedUrl());
        assertNull(shadowOf(a).getNextStartedActivity());

        // An installed app that takes geo: links gets the link.
        ComponentName maps = new ComponentName("com.example.maps", "com.example.maps.Map");
        shadowOf(a.getPackageManager()).addActivityIfNotPresent(maps);
        IntentFilter filter = new IntentFilter(Intent.ACTION_VIEW);
        filter.addCategory(Intent.CATEGORY_BROWSABLE);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        filter.addDataScheme("geo");
        shadowOf(a.getPackageManager()).addIntentFilterForActivity(maps, filter);
        assertTrue(client.shouldOverrideUrlLoading(tab, request("geo:0,0?q=harbour", true)));
        Intent geo = shadowOf(a).getNextStartedActivity();
        assertEquals("geo:0,0?q=harbour", geo.getDataString());
        assertTrue(geo.hasCategory(Intent.CATEGORY_BROWSABLE));
    }

    /** B3: a main-frame load error marks the failed URL, a sub-resource error does not, and a crashed renderer's plain WebView is dropped. */
    @Test
    public void loadErrorsAndRendererCrash() {
        MainActivity a = activity();
        BrowserTab tab = visibleTab(new TabState(a, "https://example.com/", false));
        MyWebViewClient client = tab.webViewClient;
        WebResourceError error = new WebResourceError() {
            public int getErrorCode() { return WebViewClient.ERROR_HOST_LOOKUP; }
            public CharSequence getDescription() { return "net::ERR_NAME_NOT_RESOLVED"; }
        };

        client.onReceivedError(tab, request("https://example.com/img.png", false), error);
        assertNull(client.failedUrl);
        client.onReceivedError(tab, request("https://gone.example/", true), error);
        assertEquals("https://gone.example/", client.failedUrl);

        // A 404 with no pending translation is only remembered.
        client.onReceivedHttpError(tab, request("https://example.com/missing", true),
                new WebResourceResponse("text/html", "utf-8", 404, "Not Found", Collections.emptyMap(), null));
        assertEquals("https://example.com/missing", TranslateUrlHelper.cachedLanguage);

        RenderProcessGoneDetail crash = new RenderProcessGoneDetail() {
            public boolean didCrash() { return true; }
            public int rendererPriorityAtExit() { return 0; }
        };
        FrameLayout parent = new FrameLayout(a);
        WebView popup = new WebView(a);
        parent.addView(popup);
        assertTrue(client.onRenderProcessGone(popup, crash));
        assertEquals(0, parent.getChildCount());
        assertTrue(shadowOf(popup).wasDestroyCalled());
        // A tab goes back to the TabManager, which is not built here; the crash is still handled.
        assertTrue(client.onRenderProcessGone(tab, crash));

        // The re-send question's text is hidden: the dialog stops there and neither message is sent.
        assertThrows(Resources.NotFoundException.class,
                () -> client.onFormResubmission(tab, android.os.Message.obtain(), android.os.Message.obtain()));
    }

    /** B4: SSL errors of one host wait for one decision; the dialog's answer proceeds or cancels them all and a denied host is refused at once. */
    @Test
    public void sslErrorsWaitForOneDecision() {
        MainActivity a = activity();
        BrowserTab tab = visibleTab(new TabState(a, "https://example.com/", false));
        MyWebViewClient client = tab.webViewClient;
        SslErrorHandler first = Shadow.newInstanceOf(SslErrorHandler.class);
        SslErrorHandler second = Shadow.newInstanceOf(SslErrorHandler.class);
        SslError expired = new SslError(SslError.SSL_EXPIRED, certificate("self-signed.example"), "https://self-signed.example/");

        // The dialog text's last line is a hidden string: the first error stops there, after queueing.
        assertThrows(Resources.NotFoundException.class, () -> client.onReceivedSslError(tab, first, expired));
        assertTrue(client.sslError);
        assertTrue(client.sslDialogShowing);
        client.onReceivedSslError(tab, second, expired);
        assertEquals(2, client.pendingSslHandlers.size());

        // The dialog's proceed button.
        new WebViewCallback(client, tab, "self-signed.example").onPositionChanged(-1);
        assertTrue(shadowOf(first).wasProceedCalled());
        assertTrue(shadowOf(second).wasProceedCalled());
        assertTrue(MyWebViewClient.allowedSslHosts.contains("self-signed.example"));
        assertTrue(client.pendingSslHandlers.isEmpty());

        SslErrorHandler third = Shadow.newInstanceOf(SslErrorHandler.class);
        SslError untrusted = new SslError(SslError.SSL_UNTRUSTED, certificate("evil.example"), "https://evil.example/x");
        assertThrows(Resources.NotFoundException.class, () -> client.onReceivedSslError(tab, third, untrusted));
        // The dialog is cancelled.
        new WebViewCallback(client, tab, "evil.example").onCancel();
        assertTrue(shadowOf(third).wasCancelCalled());
        SslErrorHandler again = Shadow.newInstanceOf(SslErrorHandler.class);
        client.onReceivedSslError(tab, again, untrusted);
        assertTrue(shadowOf(again).wasCancelCalled());
        assertFalse(client.sslDialogShowing);
    }

    /** B5: a client certificate request opens the system key chooser; the HTTP auth dialog stops at its hidden layout. */
    @Test
    public void httpAuthAndClientCertificateRequests() {
        MainActivity a = activity();
        BrowserTab tab = visibleTab(new TabState(a, "https://intranet.example/", false));
        MyWebViewClient client = tab.webViewClient;
        boolean[] cancelled = {false};
        ClientCertRequest certRequest = new ClientCertRequest() {
            public String[] getKeyTypes() { return new String[]{"RSA"}; }
            public Principal[] getPrincipals() { return null; }
            public String getHost() { return "intranet.example"; }
            public int getPort() { return 443; }
            public void proceed(PrivateKey key, X509Certificate[] chain) { }
            public void ignore() { }
            public void cancel() { cancelled[0] = true; }
        };
        client.onReceivedClientCertRequest(tab, certRequest);
        Intent chooser = shadowOf(a).getNextStartedActivity();
        assertNotNull(chooser);
        assertEquals("com.android.keychain.CHOOSER", chooser.getAction());
        assertFalse(cancelled[0]);

        HttpAuthHandler auth = Shadow.newInstanceOf(HttpAuthHandler.class);
        assertThrows(Resources.NotFoundException.class,
                () -> client.onReceivedHttpAuthRequest(tab, auth, "intranet.example", "Staff"));
    }

    /** C19: in reader mode a finished page gets the bundled Readability and the reader overlay, the next page start removes it, an always-reader site switches after its delay, and a downloaded script wins over the bundled one. */
    @Test
    public void readerModeInjectsReadabilityAndCleansUp() throws Exception {
        MainActivity a = activity();
        // A first run: no downloaded copy, so the script comes from the app's assets.
        ReaderModeUtils.readabilityScript = null;
        String bundled;
        try (java.io.InputStream in = a.getAssets().open("readability/Readability.js")) {
            bundled = new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
        assertTrue(bundled.contains("function Readability("));
        String url = "https://blog.example/post";
        BrowserTab tab = visibleTab(new TabState(a, url, false));
        MyWebViewClient client = tab.webViewClient;

        tab.setInReaderMode(true);
        assertThrows(NullPointerException.class, () -> client.onPageFinished(tab, url));
        String injected = lastJs(tab);
        assertTrue(injected.startsWith(bundled + "\n"));
        assertTrue(injected.contains("new Readability(document.cloneNode(true)).parse()"));

        assertThrows(NullPointerException.class, () -> client.onPageStarted(tab, "https://blog.example/next", null));
        assertFalse(tab.inReaderMode);
        assertTrue(lastJs(tab).contains("document.getElementById('__scrollReaderMode__')"));
        assertTrue(lastJs(tab).contains("el.remove()"));

        // A site set to always use reader mode switches 3 s after its page starts.
        String article = "https://reader.example/article";
        SiteSettings.entries.put(IntentUtils.extractDomain(article), sitePrefs(SitePrefs.DEFAULT, true));
        tab.loadUrl(article);
        tab.evaluateJavascript("0", null);
        assertThrows(NullPointerException.class, () -> client.onPageStarted(tab, article, null));
        assertEquals(article, TabHelper.pendingReaderUrl);
        // The switch the page start posted for 3 s later (posts of a tab not in a window don't run here).
        TabHelper.pendingTask.run();
        assertNull(TabHelper.pendingReaderUrl);
        assertTrue(lastJs(tab).startsWith(bundled));

        // On the next start a copy that ReadabilityJsUpdater saved is taken instead.
        ReaderModeUtils.readabilityScript = null;
        File script = new File(a.getDir("readability", 0), "Readability.js");
        Files.write(script.toPath(), "function Readability(d){this.d=d;}".getBytes(StandardCharsets.UTF_8));
        assertEquals("function Readability(d){this.d=d;}", ReaderModeUtils.loadReadabilityScript(tab));
    }

    /** C42: desktop mode per tab sets the desktop agent and a 1024px viewport; a site setting overrides the tab's choice and keeps it aside. */
    @Test
    public void desktopModePerTabAndPerSite() {
        MainActivity a = activity();
        TabState model = new TabState(a, "https://example.com/", false);
        BrowserTab tab = visibleTab(model);
        MyWebViewClient client = tab.webViewClient;
        assertFalse(model.isDesktopMode());

        TabManager.setTabDesktopMode(model, true);
        assertEquals(MyPrefMgr.getDesktopUa(), tab.getSettings().getUserAgentString());
        assertTrue(model.isDesktopMode());
        // A tab without a page view (not yet shown, or suspended) keeps the mode for its page.
        TabState unshown = new TabState(a, "https://example.org/", false);
        TabManager.setTabDesktopMode(unshown, true);
        assertTrue(unshown.isDesktopMode());

        // 412 px at density 1 is 412 CSS px: scale 412/1024.
        // The tab laid out 412 px wide (WebView.layout keeps a zero frame under Robolectric).
        tab.setRight(412);
        float cssWidth = 412f / tab.getResources().getDisplayMetrics().density;
        client.onLoadResource(tab, "https://example.com/app.js");
        assertEquals(ViewportScripts.buildViewportScript(cssWidth), lastJs(tab));
        assertTrue(lastJs(tab).contains("width=1024, initial-scale=" + Math.min(1f, cssWidth / 1024f)));
        // Injected once per page and width.
        tab.evaluateJavascript("0", null);
        client.onLoadResource(tab, "https://example.com/style.css");
        assertEquals("0", lastJs(tab));

        // A site set to mobile overrides the tab and keeps its desktop choice aside.
        String mobileSite = "https://m.shop.example/";
        SiteSettings.entries.put(IntentUtils.extractDomain(mobileSite), sitePrefs(SitePrefs.OFF, false));
        assertThrows(NullPointerException.class, () -> client.onPageStarted(tab, mobileSite, null));
        assertEquals(MyPrefMgr.getMobileUserAgentString(), tab.getSettings().getUserAgentString());
        assertEquals(Boolean.TRUE, tab.getDesktopBeforeSite());
        assertTrue(model.isDesktopMode());
        client.onLoadResource(tab, mobileSite + "app.js");
        assertEquals("0", lastJs(tab));

        // A refused load (a form post) keeps the tab's choice aside for the next accepted one.
        tab.mainFramePost = true;
        assertThrows(NullPointerException.class, () -> client.onPageStarted(tab, "https://plain.example/", null));
        assertEquals(Boolean.TRUE, tab.getDesktopBeforeSite());
        tab.mainFramePost = false;

        // Switching the tab while the site decides only changes the kept choice.
        TabManager.setTabDesktopMode(model, false);
        assertEquals(Boolean.FALSE, tab.getDesktopBeforeSite());
        assertEquals(MyPrefMgr.getMobileUserAgentString(), tab.getSettings().getUserAgentString());
        assertFalse(model.isDesktopMode());
    }
}
