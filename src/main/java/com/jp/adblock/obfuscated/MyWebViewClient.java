/*
 * Runs a browser tab's WebView callbacks: per-request ad blocking, page start and finish
 * bookkeeping, SSL, HTTP auth, client-certificate and error handling, and scripts injected into
 * finished pages. shouldInterceptRequest and onPageStarted store the current main-frame URL and
 * its exemption flag in pageLoad, and getBlockedResponse reads it for every later request on the
 * page. SSL errors are batched: handlers queue in pendingSslHandlers while a single dialog is
 * open, and resolveSslErrors settles them together and records the host as allowed or denied.
 * updateCurrentHost derives currentHost from those SSL states and refreshes the visible tab's UI.
 * Callbacks on the same URL are de-duplicated through lastStartedUrl and lastFinishedUrl.
 */
package com.jp.adblock.obfuscated;

import com.oh.bro.db.domain_settings.SitePrefs;
import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Message;
import android.os.SystemClock;
import android.security.KeyChain;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.webkit.ClientCertRequest;
import android.webkit.HttpAuthHandler;
import android.webkit.RenderProcessGoneDetail;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.jp.adblock.AdBlockController;
import com.jp.commons.preference.MyPrefMgr;
import com.oh.bro.activity.MainActivity;
import com.oh.bro.view.MyEditText.WebCredentialEditText;
import com.oh.brop.R;

import java.io.ByteArrayInputStream;
import java.lang.ref.Reference;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.NoSuchElementException;
import java.util.Set;
import java.util.WeakHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import np.NPFog;

import org.json.JSONObject;
import kotlin.collections.ArrayDeque;
import kotlin.collections.MapsKt;
import kotlin.Pair;
import kotlin.text.Regex;

public final class MyWebViewClient extends WebViewClient {
    /**
     * Hosts whose SSL errors the user accepted. The field is static, so a decision made in one tab
     * applies to every client in the process, and nothing in this class removes entries.
     */
    public static final LinkedHashSet allowedSslHosts;
    /**
     * Holds a CopyOnWriteArrayList that onPageStarted walks on every page start, running each
     * entry as a DeferredLayoutAction; copy-on-write lets entries be added or removed while that
     * walk is in progress.
     */
    public static final MultiTypeHolder hooks;

    /**
     * Host treated as secure for the toolbar. It is null when the page had an SSL error, the host
     * was manually allowed, or the WebView has no certificate; it is also reset to null when
     * onPageStarted sees a host change.
     */
    public String currentHost;
    /**
     * Main-frame URL of the last load error; onPageStarted clears it, so a non-null value refers
     * to the current load.
     */
    public String failedUrl;
    /**
     * Starts as an empty string so the first real URL always differs and passes the de-duplication
     * check in onPageFinished.
     */
    public String lastFinishedUrl;
    public String lastStartedUrl;
    public final MainActivity activity;
    /**
     * SslErrorHandlers that are waiting on the one SSL dialog currently shown; resolveSslErrors
     * empties it.
     */
    public final ArrayList pendingSslHandlers;
    /**
     * Hosts whose SSL errors were refused in this client; later errors from them are cancelled
     * without a dialog. It is cleared when onPageStarted sees a host change or an isAllowedUrl
     * page.
     */
    public final LinkedHashSet deniedSslHosts;
    /**
     * Current main-frame URL plus whether ads are allowed on it. It is volatile because
     * shouldInterceptRequest writes and reads it on WebView's background request thread while
     * onPageStarted writes it on the UI thread; each update assigns a new TextFlag.
     */
    public volatile TextFlag pageLoad;
    /**
     * True while an SSL dialog is up; makes onReceivedSslError show only one dialog for a burst of
     * errors and makes resolveSslErrors run at most once per dialog.
     */
    public boolean sslDialogShowing;
    /**
     * Set by any SSL error and reset on a new page start; while true, updateCurrentHost keeps
     * currentHost null.
     */
    public boolean sslError;
    /**
     * Per-site text zoom from SitePrefs, or null when the domain has no entry; onPageStarted fills
     * it and falls back to the global scale when it is missing or not positive.
     */
    public Integer textZoom;
    public final TabManager tabController;
    /**
     * Pair of the page URL string and its parsed Uri, so getBlockedResponse parses the page URL
     * once per page rather than once per subresource request.
     */
    public volatile Pair cachedUriPair;
    
    /**
     * The context must be a MainActivity or the cast throws. The tab manager is read from the
     * activity once here and kept in a final field.
     */
    public MyWebViewClient(Context context) {
        super();
        lastFinishedUrl = "";
        lastStartedUrl = "";
        activity = (MainActivity) context;
        pendingSslHandlers = new ArrayList<>();
        deniedSslHosts = new LinkedHashSet<>();
        pageLoad = new TextFlag("", false);
        tabController = activity.tabManager;
    }

    /**
     * Returns true when the domain's site setting allows ads or the URL is recognised by
     * YouTubeHosts. Any exception while reading settings returns false, which leaves blocking
     * switched on for that page.
     */
    public static boolean isSiteExempt(String urlStr) {
        try {
            String domain = IntentUtils.extractDomain(urlStr);
            boolean allowAds = SiteSettings.forHost(domain).allowAds;
            if (allowAds) {
                return true;
            }
            return YouTubeHosts.isYoutubeUri(urlStr);
        } catch (Exception e) {
            Log.e(MyWebViewClient.class.getSimpleName(), "Couldn't read the site's ad-block setting", e);
            return false;
        }
    }

    /**
     * Returns null to let WebView load the request normally, otherwise the response chosen by
     * AdBlockController. The page URL used for context comes from pageLoad, not from the request
     * itself.
     */
    public final WebResourceResponse getBlockedResponse(WebResourceRequest request) throws InterruptedException {
        TextFlag pageLoad = this.pageLoad;
        // Nothing is blocked when ad blocking is off globally or the current page is exempt.
        if (!MyPrefMgr.isAdBlocked() || pageLoad.enabled) {
            return null;
        }
        
        String requestHost = request.getUrl().getHost();
        // Requests to a YouTube host, or whose Referer header is a YouTube URI, always pass
        // through unblocked.
        if (YouTubeHosts.isYoutubeHost(requestHost) || YouTubeHosts.isYoutubeUri(request.getRequestHeaders().get("Referer"))) {
            return null;
        }
        
        // The request is judged against the page that is loading, so the same third-party resource
        // can be treated differently on different pages.
        String urlStr = pageLoad.text;
        Pair cached = this.cachedUriPair;
        Uri targetUri;
        
        // Reuse the parsed page URI while the page URL stays the same
        if (cached == null || !ObjectUtils.equals(cached.getFirst(), urlStr)) {
            // Parsing happens only when the page URL differs from the cached one; the new pair
            // replaces the cache for the next request.
            targetUri = Uri.parse(urlStr);
            this.cachedUriPair = new Pair(urlStr, targetUri);
        } else {
            targetUri = (Uri) cached.getSecond();
        }
        
        // A page URI without a host, such as about:blank, is treated as having no page, so the
        // controller receives an empty string as the page URL.
        if (targetUri.getHost() == null) {
            targetUri = null;
        }
        
        String targetUriStr = targetUri != null ? targetUri.toString() : null;
        if (targetUriStr == null) {
            targetUriStr = "";
        }
        
        return AdBlockController.INSTANCE.blockResponse(activity, request, targetUriStr);
    }

    /**
     * Recomputes currentHost for a URL and notifies the TabManager only when it changes. The host
     * is dropped to null when an SSL error occurred, when the host was manually allowed, or when
     * the WebView reports no certificate.
     */
    public final void updateCurrentHost(WebView webView, String urlStr) {
        String host = IntentUtils.extractHost(urlStr);
        if (sslError || allowedSslHosts.contains(host) || webView.getCertificate() == null) {
            host = null;
        }
        
        // Comparing first avoids repeated onPageProgress calls when commit and finish report the
        // same host.
        if (!ObjectUtils.equals(host, currentHost)) {
            currentHost = host;
            // The WebView must be a BrowserTab; only the visible tab's UI is refreshed.
            BrowserTab tabView = (BrowserTab) webView;
            if (tabView.currentVisibleTab) {
                TabManager tabController = this.tabController;
                if (tabController != null) {
                    tabController.onPageProgress(tabView);
                }
            }
        }
    }

    /**
     * Applies the user's SSL dialog choice to every queued handler and remembers it for the host:
     * allowed hosts go to the static set shared by all tabs, denied hosts to this client's set.
     * The first check makes a second call for the same dialog a no-op.
     */
    public final void resolveSslErrors(WebView webView, String host, boolean allow) {
        if (!sslDialogShowing) return;
        sslDialogShowing = false;
        
        ArrayList handlersList = pendingSslHandlers;
        // A snapshot is taken and the shared list cleared before any handler is called, so errors
        // that arrive later queue for a new dialog instead of being settled by this one.
        List snapshot = CollectionUtils.snapshot(handlersList);
        handlersList.clear();
        
        LinkedHashSet targetSet = allow ? allowedSslHosts : deniedSslHosts;
        targetSet.add(host);
        
        Iterator<SslErrorHandler> it = snapshot.iterator();
        while (it.hasNext()) {
            SslErrorHandler handler = it.next();
            // Each handler's failure is swallowed so one stale handler does not stop the rest from
            // being proceeded or cancelled.
            try {
                if (allow) {
                    handler.proceed();
                } else {
                    handler.cancel();
                }
            } catch (Exception ignored) {}
        }
        
        // On denial the load is also stopped, so the page does not stay half-loaded behind the
        // cancelled resources.
        if (!allow) {
            try {
                webView.stopLoading();
            } catch (Exception ignored) {}
        }
    }

    /**
     * Shows a confirmation dialog with the page URL and message text; the TaskDispatcher receives
     * both the resend and dontResend messages and sends the one matching the user's choice.
     */
    @Override
    public final void onFormResubmission(WebView webView, Message dontResend, Message resend) {
        String url = webView.getUrl();
        Context context = webView.getContext();
        
        String builtMessage = KeyboardUtils.stripIndent(
                "\n     " + url + "\n     " + context.getString(NPFog.d(2138513082)) +
                "\n     "
        );
        
        String title = context.getString(NPFog.d(2138513083));
        String cancelStr = context.getString(NPFog.d(2138512961));
        
        DialogHelper.createDialog(
                context,
                builtMessage,
                R.drawable.ic_resend,
                title,
                R.drawable.ic_cancel_black_24dp,
                cancelStr,
                new TaskDispatcher(20, resend, dontResend)
        ).show(false);
    }

    /**
     * For tabs that use the desktop user agent, injects a viewport script sized to the view width
     * in density-independent pixels. Example: 1080 px wide at density 2.625 gives about 411.4,
     * which is passed to buildViewportScript and stored in lastDensity.
     */
    @Override
    public final void onLoadResource(WebView webView, String url) {
        super.onLoadResource(webView, url);
        String desktopUa = MyPrefMgr.getDesktopUa();
        String currentUa = webView.getSettings().getUserAgentString();
        
        // A width of zero means the view is not laid out yet, which would give a zero-width
        // viewport, so injection waits.
        if (desktopUa.contentEquals(currentUa) && webView.getWidth() > 0) {
            BrowserTab tabWebView = (BrowserTab) webView;
            // The script is injected again only when none exists for this page (onPageStarted
            // clears it) or the computed width has changed, for example after rotation.
            if (tabWebView.viewportScript == null || tabWebView.lastDensity != tabWebView.getWidth() / tabWebView.getResources().getDisplayMetrics().density) {
                webView.evaluateJavascript(ViewportScripts.buildViewportScript(tabWebView.getWidth() / tabWebView.getResources().getDisplayMetrics().density), null);
                tabWebView.lastDensity = tabWebView.getWidth() / tabWebView.getResources().getDisplayMetrics().density;
                tabWebView.viewportScript = ViewportScripts.buildViewportScript(tabWebView.lastDensity);
            }
        }
    }

    /**
     * Updates the host once the new page is first drawn and notifies TabHelper with false;
     * onPageFinished makes the same notification with true.
     */
    @Override
    public final void onPageCommitVisible(WebView webView, String url) {
        super.onPageCommitVisible(webView, url);
        updateCurrentHost(webView, url);
        TabHelper.notifyPageChanged((BrowserTab) webView, url, false);
    }

    @Override
    public final void onPageFinished(WebView webView, String url) {
        boolean isIncognito = ((BrowserTab) webView).isIncognito;
        WebViewThemeColorHelper themeColorHelper = WebViewThemeColorHelper.INSTANCE;
        
        // When either WebView feature is missing, the page's theme color is computed here and
        // returned to ScrollColorCallback as "r,g,b,source" or "none". The script tries opaque
        // theme-color and msapplication-navbutton-color meta tags, then a header strip (a sticky,
        // fixed, header or banner element at least 75% of the viewport wide and 24 to 200 px
        // tall), sampled in 9 columns where at least 6 must agree within 10 per channel, then the
        // html or body background. Images, video and similar elements under a sample point make
        // that sample unknown.
        if (!FeatureFlags.isEnabled("WEB_MESSAGE_LISTENER") || !FeatureFlags.isEnabled("DOCUMENT_START_SCRIPT")) {
            ((BrowserTab) webView).evaluateJavascript(
                "(function(){try{var __scrollTcCtx=(function(){try{var c=document.createElement('canvas');c.width=1;c.height=1;var g=c.getContext('2d',{willReadFrequently:true});if(!g)return null;g.globalCompositeOperation='copy';return g;}catch(e){return null;}})();function __scrollTcRgba(text){if(!text)return null;if(text.trim().toLowerCase()==='currentcolor')return null;var g=__scrollTcCtx;if(!g)return null;try{g.fillStyle='#000000';g.fillStyle=text;var probe=g.fillStyle;g.fillStyle='#ffffff';g.fillStyle=text;if(g.fillStyle!==probe)return null;g.fillRect(0,0,1,1);var d=g.getImageData(0,0,1,1).data;return [d[0],d[1],d[2],d[3]];}catch(e){return null;}}function __scrollTcOpaque(text){var c=__scrollTcRgba(text);return c&&c[3]===255?[c[0],c[1],c[2]]:null;}function __scrollTcMediaMatches(query){if(!query)return true;try{return window.matchMedia?window.matchMedia(query).matches:true;}catch(e){return false;}}function __scrollTcMeta(wanted){var metas=document.getElementsByTagName('meta');for(var i=0;i<metas.length;i++){var m=metas[i];var name=m.getAttribute('name');if(!name||name.toLowerCase()!==wanted)continue;if(!__scrollTcMediaMatches(m.getAttribute('media')))continue;var rgb=__scrollTcOpaque(m.getAttribute('content'));if(rgb)return rgb;}return null;}function __scrollTcGradient(img){if(!img||img.indexOf('gradient')===-1)return null;var toks=img.match(/#[0-9a-fA-F]{3,8}|\\b(?:rgba?|hsla?|hwb|lab|lch|oklab|oklch|color)\\([^()]*\\)|\\b[a-zA-Z]{3,20}\\b/g);if(!toks)return null;var stops=[],i,c;for(i=0;i<toks.length;i++){c=__scrollTcRgba(toks[i]);if(c)stops.push(c);}if(!stops.length)return null;var lo=[255,255,255],hi=[0,0,0],r=0,g=0,b=0,a=0,n=0;for(i=0;i<stops.length;i++){c=stops[i];if(c[3]>0){if(c[0]<lo[0])lo[0]=c[0];if(c[0]>hi[0])hi[0]=c[0];if(c[1]<lo[1])lo[1]=c[1];if(c[1]>hi[1])hi[1]=c[1];if(c[2]<lo[2])lo[2]=c[2];if(c[2]>hi[2])hi[2]=c[2];r+=c[0];g+=c[1];b+=c[2];n++;}a+=c[3];}if(!n)return null;if(hi[0]-lo[0]>32||hi[1]-lo[1]>32||hi[2]-lo[2]>32)return 'unknown';return [Math.round(r/n),Math.round(g/n),Math.round(b/n),Math.round(a/stops.length)];}function __scrollTcOver(under,over){if(!over)return [under[0],under[1],under[2],under[3]];var sa=over[3]/255,da=under[3]/255,oa=sa+da*(1-sa);if(oa===0)return [0,0,0,0];return [Math.round((over[0]*sa+under[0]*da*(1-sa))/oa),Math.round((over[1]*sa+under[1]*da*(1-sa))/oa),Math.round((over[2]*sa+under[2]*da*(1-sa))/oa),Math.round(oa*255)];}function __scrollTcAt(x,y){var els=document.elementsFromPoint(x,y);if(!els||!els.length)return null;var acc=null;for(var i=0;i<els.length;i++){var tag=els[i].tagName?els[i].tagName.toUpperCase():'';if(tag==='IMG'||tag==='PICTURE'||tag==='VIDEO'||tag==='CANVAS'||tag==='SVG'||tag==='IFRAME'||tag==='OBJECT'||tag==='EMBED')return 'unknown';var cs;try{cs=window.getComputedStyle(els[i]);}catch(e){continue;}var op=parseFloat(cs.opacity);if(isNaN(op))op=1;if(op===0)continue;var img=cs.backgroundImage;if(img&&img!=='none'){var grad=__scrollTcGradient(img);if(!grad||grad==='unknown')return 'unknown';acc=__scrollTcOver([grad[0],grad[1],grad[2],Math.round(grad[3]*op)],acc);if(acc[3]>=255)return acc;}var bg=__scrollTcRgba(cs.backgroundColor);if(bg&&bg[3]>0){acc=__scrollTcOver([bg[0],bg[1],bg[2],Math.round(bg[3]*op)],acc);if(acc[3]>=255)return acc;}}return acc&&acc[3]>=255?acc:null;}function __scrollTcNear(a,b){return Math.abs(a[0]-b[0])<=10&&Math.abs(a[1]-b[1])<=10&&Math.abs(a[2]-b[2])<=10;}function __scrollTcOwnBg(el){var cs;try{cs=window.getComputedStyle(el);}catch(e){return null;}var op=parseFloat(cs.opacity);if(isNaN(op))op=1;if(op===0)return null;var acc=null;var img=cs.backgroundImage;if(img&&img!=='none'){var grad=__scrollTcGradient(img);if(!grad||grad==='unknown')return null;acc=__scrollTcOver([grad[0],grad[1],grad[2],Math.round(grad[3]*op)],acc);if(acc[3]>=255)return [acc[0],acc[1],acc[2]];}var bg=__scrollTcRgba(cs.backgroundColor);if(bg&&bg[3]>0){acc=__scrollTcOver([bg[0],bg[1],bg[2],Math.round(bg[3]*op)],acc);if(acc[3]>=255)return [acc[0],acc[1],acc[2]];}return null;}function __scrollTcElementBg(el){var acc=null;for(var node=el;node;node=node.parentElement){var cs;try{cs=window.getComputedStyle(node);}catch(e){return null;}var op=parseFloat(cs.opacity);if(isNaN(op))op=1;if(op===0)return null;var img=cs.backgroundImage;if(img&&img!=='none'){var grad=__scrollTcGradient(img);if(!grad||grad==='unknown')return null;acc=__scrollTcOver([grad[0],grad[1],grad[2],Math.round(grad[3]*op)],acc);if(acc[3]>=255)return [acc[0],acc[1],acc[2]];}var bg=__scrollTcRgba(cs.backgroundColor);if(bg&&bg[3]>0){acc=__scrollTcOver([bg[0],bg[1],bg[2],Math.round(bg[3]*op)],acc);if(acc[3]>=255)return [acc[0],acc[1],acc[2]];}}return null;}function __scrollTcHeaderBand(){var vw=window.innerWidth||document.documentElement.clientWidth;if(!vw)return null;var ys=[2,24,48,72,100,130,160],xs=[Math.round(vw*0.5),Math.round(vw*0.12)];var best=null,seen=[],a,b,i;for(a=0;a<ys.length;a++){if(ys[a]>180)break;for(b=0;b<xs.length;b++){var els=document.elementsFromPoint(xs[b],ys[a]);if(!els)continue;for(i=0;i<els.length;i++){var el=els[i];if(seen.indexOf(el)!==-1)continue;seen.push(el);var cs;try{cs=window.getComputedStyle(el);}catch(e){continue;}var pos=cs.position;var pinned=(pos==='sticky'||pos==='fixed');var banner=(el.tagName==='HEADER'||el.getAttribute('role')==='banner');var score=(pinned?2:0)+(banner?1:0);if(score<1)continue;var r=el.getBoundingClientRect();if(r.width<vw*0.75)continue;if(r.height<24||r.height>200)continue;if(r.top<-2||r.top>180||r.bottom<=8)continue;if(!best||score>best.s||(score===best.s&&r.top<best.t))best={s:score,t:r.top,b:r.bottom,el:el};}}}return best;}function __scrollTcBand(y1,y2){var vw=window.innerWidth||document.documentElement.clientWidth;if(!vw)return null;var found=[],i,j;for(i=0;i<9;i++){var x=Math.round(vw*(i+0.5)/9);var top=__scrollTcAt(x,y1),low=__scrollTcAt(x,y2);if(!top||!low||top==='unknown'||low==='unknown')continue;if(!__scrollTcNear(top,low))continue;found.push(top);}if(!found.length)return null;var bestIdx=-1,bestCount=0;for(i=0;i<found.length;i++){var n=0;for(j=0;j<found.length;j++)if(__scrollTcNear(found[i],found[j]))n++;if(n>bestCount){bestCount=n;bestIdx=i;}}if(bestCount<Math.ceil(9*0.65))return null;var r=0,g=0,b=0,c=0;for(j=0;j<found.length;j++)if(__scrollTcNear(found[bestIdx],found[j])){r+=found[j][0];g+=found[j][1];b+=found[j][2];c++;}return [Math.round(r/c),Math.round(g/c),Math.round(b/c)];}var __scrollTcLastStrip=null,__scrollTcSampledAt=0,__scrollTcThrottled=false;function __scrollTcRemember(c){if(c)__scrollTcLastStrip=c;return c;}function __scrollTcNow(){try{return performance.now();}catch(e){return +new Date();}}function __scrollTcStrip(){if(document.readyState==='loading')return null;var vw=window.innerWidth||document.documentElement.clientWidth;if(!vw)return null;var now=__scrollTcNow();if(__scrollTcLastStrip&&(now-__scrollTcSampledAt)<750){__scrollTcThrottled=true;return __scrollTcLastStrip;}__scrollTcThrottled=false;__scrollTcSampledAt=now;var band=null;try{band=__scrollTcHeaderBand();}catch(e){band=null;}if(band){var own=__scrollTcOwnBg(band.el);if(own)return __scrollTcRemember(own);var y1=Math.round(band.t)+2;var y2=Math.round(band.b)-2;if(y2-y1>=8){var c=__scrollTcBand(y1,y2);if(c)return __scrollTcRemember(c);}var through=__scrollTcElementBg(band.el);if(through)return __scrollTcRemember(through);}if((window.pageYOffset||document.documentElement.scrollTop||0)<=8)return __scrollTcRemember(__scrollTcBand(2,24));return __scrollTcLastStrip;}function __scrollTcBackground(){var els=[document.documentElement,document.body];for(var i=0;i<els.length;i++){if(!els[i])continue;try{var rgb=__scrollTcOpaque(window.getComputedStyle(els[i]).backgroundColor);if(rgb)return rgb;}catch(e){}}return null;}function __scrollResolveThemeColor(){var names=['theme-color','msapplication-navbutton-color'];for(var i=0;i<names.length;i++){var rgb=__scrollTcMeta(names[i]);if(rgb)return rgb[0]+','+rgb[1]+','+rgb[2]+',meta';}var strip=null;try{strip=__scrollTcStrip();}catch(e){strip=null;}if(strip)return strip[0]+','+strip[1]+','+strip[2]+',strip';var bg=__scrollTcBackground();if(bg)return bg[0]+','+bg[1]+','+bg[2]+',background';return 'none';}return __scrollResolveThemeColor();}catch(e){return 'none';}})();",
                new ScrollColorCallback((BrowserTab) webView)
            );
        }
        
        // The page-changed notification runs on every finish with a URL, before the de-duplication
        // below.
        if (!TextUtils.isEmpty(url)) {
            TabHelper.notifyPageChanged((BrowserTab) webView, url, true);
        }
        if (TextUtils.isEmpty(url)) return;
        // Everything after this runs once per distinct finished URL; a second finish with the same
        // URL returns here.
        if (url.equals(lastFinishedUrl)) return;
        lastFinishedUrl = url;
        
        BrowserTab tabWebView = (BrowserTab) webView;
        // In reader mode, Readability extracts the article and the inject script places it in a
        // full-screen overlay on the html element. It hides body and saves body's previous
        // overflow and visibility in data attributes, which the cleanup script in onPageStarted
        // restores.
        if (tabWebView.inReaderMode) {
            String readabilityScript = ReaderModeUtils.loadReadabilityScript(tabWebView);
            
            // Title and byline are escaped by setting textContent and reading innerHTML; the
            // article content is inserted as HTML. The script's return value is ignored because no
            // callback is passed.
            String injectScript = KeyboardUtils.stripIndent(
                    "\n        (function() {\n" +
                    "            try {\n" +
                    "                var article = new Readability(document.cloneNode(true)).parse();\n" +
                    "                if (!article || !article.content) return 'null';\n\n" +
                    "                function esc(s) {\n" +
                    "                    var d = document.createElement('div');\n" +
                    "                    d.textContent = s || '';\n" +
                    "                    return d.innerHTML;\n" +
                    "                }\n\n" +
                    "                var byline = [article.byline, article.siteName].filter(function(s) { return s; }).join(' \u00b7 ');\n" +
                    "                var innerHtml =\n" +
                    "                    '<div class=\"srm-inner\">' +\n" +
                    "                        '<h1 class=\"srm-title\">' + esc(article.title) + '</h1>' +\n" +
                    "                        (byline ? '<div class=\"srm-byline\">' + esc(byline) + '</div>' : '') +\n" +
                    "                        '<div class=\"srm-content\">' + article.content + '</div>' +\n" +
                    "                    '</div>';\n\n" +
                    "                var overlay = document.getElementById('__scrollReaderMode__');\n" +
                    "                if (!overlay) {\n" +
                    "                    overlay = document.createElement('div');\n" +
                    "                    overlay.id = '__scrollReaderMode__';\n" +
                    "                    document.documentElement.appendChild(overlay);\n" +
                    "                    // Actually hide the real page rather than trust z-index/stacking alone to cover\n" +
                    "                    // it: this div is a sibling of <body>, not a descendant, so hiding body doesn't\n" +
                    "                    // affect it, and it guarantees no bleed-through regardless of how the host page's\n" +
                    "                    // own layout/positioning/compositing behaves.\n" +
                    "                    document.body.setAttribute('data-srm-prev-overflow', document.body.style.overflow || '');\n" +
                    "                    document.body.setAttribute('data-srm-prev-visibility', document.body.style.visibility || '');\n" +
                    "                    document.body.style.overflow = 'hidden';\n" +
                    "                    document.body.style.visibility = 'hidden';\n" +
                    "                }\n" +
                    "                overlay.innerHTML = `<style>#__scrollReaderMode__ {\n" +
                    "    position:fixed !important; top:0 !important; right:0 !important; bottom:0 !important; left:0 !important;\n" +
                    "    width:auto !important; height:auto !important; max-width:none !important; max-height:none !important;\n" +
                    "    margin:0 !important; padding:0 !important; border:0 !important; box-sizing:border-box !important;\n" +
                    "    float:none !important; transform:none !important;\n" +
                    "    z-index:2147483647 !important; overflow:auto !important; background:#F1F3F4 !important;\n" +
                    "    -webkit-overflow-scrolling:touch;\n" +
                    "}\n" +
                    "#__scrollReaderMode__ .srm-inner {\n" +
                    "    max-width:700px !important; width:auto !important; height:auto !important;\n" +
                    "    margin:0 auto !important; padding:24px 20px 64px !important; border:0 !important; box-sizing:border-box !important;\n" +
                    "    float:none !important; display:block !important;\n" +
                    "    font-family:sans-serif; line-height:1.6; color:#1a1a1a; word-wrap:break-word;\n" +
                    "}\n" +
                    "#__scrollReaderMode__ h1.srm-title { font-size:1.5em !important; line-height:1.3 !important; margin:0 0 6px !important; }\n" +
                    "#__scrollReaderMode__ .srm-byline { color:#5f6368; font-size:0.85em !important; margin-bottom:24px !important; }\n" +
                    "#__scrollReaderMode__ img, #__scrollReaderMode__ video, #__scrollReaderMode__ iframe {\n" +
                    "    max-width:100% !important; width:auto !important; height:auto !important; display:block !important; margin:12px auto !important;\n" +
                    "}\n" +
                    "#__scrollReaderMode__ a { color:#0060df; }\n" +
                    "#__scrollReaderMode__ pre, #__scrollReaderMode__ code { overflow-x:auto; }</style>` + innerHtml;\n" +
                    "                return 'ok';\n" +
                    "            } catch (e) {\n" +
                    "                return 'null';\n" +
                    "            }\n" +
                    "        })();\n        "
            );
            
            // Both scripts go in one evaluation so the Readability definition exists before the
            // inject script uses it.
            tabWebView.evaluateJavascript(readabilityScript + "\n" + injectScript, null);
        }
        
        updateCurrentHost(webView, url);
        boolean isVisible = tabWebView.currentVisibleTab;
        MainActivity activity = this.activity;
        
        // reportFullyDrawn is sent once per activity, on the first finish of a visible tab.
        if (isVisible && !activity.fullyDrawnReported) {
            activity.fullyDrawnReported = true;
            activity.reportFullyDrawn();
        }
        
        // A translation offer is considered only for non-incognito, non-reader-mode http or https
        // pages that fail isAllowedUrl, in a view TranslateUrlHelper reports as active.
        if (!isIncognito && !tabWebView.inReaderMode && !UrlUtils.isAllowedUrl(url)) {
            HashSet seenUrlsSet = TranslateUrlHelper.seenUrls;
            boolean isViewActive = TranslateUrlHelper.isViewActive(activity, tabWebView);
            if (isViewActive && (StringUtils.startsWith(url, "http://", false) || StringUtils.startsWith(url, "https://", false))) {
                String host = IntentUtils.extractHost(url);
                if (host.length() != 0) {
                    // Pages served by the translation host or a .translate.goog subdomain are
                    // skipped, as are hosts already in seenUrls. The script returns the document's
                    // lang attribute, or else a content-language meta value, or an empty string,
                    // to LocaleCallback.
                    if (!host.equals("translate.google.com") && !StringUtils.endsWith(host, ".translate.goog", false) && !TranslateUrlHelper.seenUrls.contains(host)) {
                        tabWebView.evaluateJavascript(
                                "(function(){var l=document.documentElement.lang;"
                                + "if(!l){var m=document.querySelector(\'meta[http-equiv=\"content-language\" i]\');"
                                + "if(m)l=m.content;}return l||\'\';})()",
                                new LocaleCallback(url, tabWebView, activity, host, 1)
                        );
                    }
                }
            }
        }
        
        if (!isIncognito) {
            if (!UrlUtils.isAllowedUrl(url)) {
                if (!tabWebView.inReaderMode) {
                    webView.getTitle();
                }
            }
        }
        
        // Tabs that are not visible get the hold script once their page finishes.
        if (!tabWebView.currentVisibleTab) {
            tabWebView.evaluateJavascript(ViewportScripts.holdScript, null);
        }
        
        TabManager tabController = this.tabController;
        tabController.getClass();
        // Tab state is saved after every distinct page finish.
        tabController.requestSave();
        
        // Without document-start scripts, element hiding is injected once the page has finished
        if (MyPrefMgr.isAdBlocked()) {
            boolean isDocFeat = FeatureFlags.isEnabled("DOCUMENT_START_SCRIPT");
            if (!isDocFeat) {
                String cosmeticScript = null;
                try {
                    if (CosmeticBridge.shouldHideElements(url)) {
                        AdBlockController controller = AdBlockController.INSTANCE;
                        CosmeticFilterMode mode = null;
                        // A stored mode name that is not a CosmeticFilterMode constant falls back
                        // to SITE_SPECIFIC instead of failing.
                        try {
                            mode = CosmeticFilterMode.valueOf(MyPrefMgr.getCosmeticFilterMode());
                        } catch (IllegalArgumentException ex) {
                            mode = CosmeticFilterMode.SITE_SPECIFIC;
                        }
                        controller.setCosmeticFilterMode(mode);
                        
                        Uri uri = Uri.parse(url);
                        cosmeticScript = controller.loadCss(uri);
                    }
                } catch (Throwable t) {
                    Log.e("ScrollCosmeticBridge", "Element hiding failed; page left unfiltered", t);
                }
                
                if (cosmeticScript != null && cosmeticScript.length() != 0) {
                    // JSONObject.quote turns the CSS into a quoted, escaped JavaScript string
                    // literal, so quotes or newlines in the rules cannot break the script. The
                    // style goes into head, or into the root element when there is no head.
                    String finalJs = "javascript:(function(){var s=document.createElement('style');s.textContent="
                            + JSONObject.quote(cosmeticScript)
                            + ";(document.head||document.documentElement).appendChild(s);})();";
                    webView.evaluateJavascript(finalJs, null);
                }
            }
        }
    }

    @Override
    public final void onPageStarted(WebView webView, String url, Bitmap favicon) {
        super.onPageStarted(webView, url, favicon);
        // Clearing failedUrl here ties any later value to this load's error.
        failedUrl = null;
        
        // Each registered hook runs at the start of every page, before any other page-start work.
        Iterator<DeferredLayoutAction> it = ((CopyOnWriteArrayList) hooks.target).iterator();
        while (it.hasNext()) {
            ((DeferredLayoutAction) it.next()).run();
        }
        
        BrowserTab tabWebView = (BrowserTab) webView;
        // A new page has no desktop viewport script yet.
        tabWebView.viewportScript = null;
        // Any translation prompt and any blob download still attached to this tab are dropped, as
        // they belong to the previous page.
        TranslateUrlHelper.dismissIfCurrent(tabWebView);
        BlobDownloadBridge.cancelAllFor(tabWebView);
        
        // Per-site zoom, the exemption flag, deferred loads and load-rate tracking apply only to
        // non-empty URLs.
        if (!TextUtils.isEmpty(url)) {
            String domain = IntentUtils.extractDomain(url);
            SitePrefs settings = (SitePrefs) SiteSettings.entries.get(domain);
            
            textZoom = settings != null ? Integer.valueOf(settings.zoom) : null;
            // Resetting pageLoad here means requests made before the main-frame interception for
            // this page are already judged against the new URL.
            pageLoad = new TextFlag(url, isSiteExempt(url));
            
            WebSettings wSettings = tabWebView.getSettings();
            // Example: a site zoom of 150 sets 150; a missing entry or a zoom of 0 uses the global
            // text scale instead.
            int text = (textZoom != null && textZoom > 0) 
                    ? textZoom.intValue() 
                    : MyPrefMgr.getGlobalTextScale();
            wSettings.setTextZoom(text);
            
            WeakHashMap timestamps = TabHelper.loadTimestamps;
            tabWebView.setAutoReaderUrl(null);
            tabWebView.setPageHandlesVerticalSwipes(false);
            
            Reference pendingRef = TabHelper.pendingRef;
            // When this tab owns the pending deferred task, it is cleared before a new one may be
            // scheduled.
            BrowserTab pendingWebView = pendingRef != null ? (BrowserTab) pendingRef.get() : null;
            if (pendingWebView == tabWebView) {
                TabHelper.clearPending();
            }
            
            // When prepareLoad asks to defer, a DeferredUiTask is posted to run after 3000 ms. The
            // tab is held through a WeakReference so the pending entry does not keep a closed tab
            // alive.
            if (TabHelper.prepareLoad(tabWebView, url).shouldDefer) {
                TabHelper.pendingRef = new WeakReference(tabWebView);
                DeferredUiTask task = new DeferredUiTask(14, tabWebView, url);
                tabWebView.postDelayed(task, 3000L);
                TabHelper.pendingTask = task;
            }
            
            long now = SystemClock.elapsedRealtime();
            // Per-tab deque of recent load times, oldest first since new ones are appended. The
            // WeakHashMap drops a tab's entry once the tab is garbage-collected.
            WeakHashMap tsMap = TabHelper.loadTimestamps;
            Object dequeObj = tsMap.get(tabWebView);
            ArrayDeque recentLoads;
            
            if (dequeObj == null) {
                ArrayDeque emptyDeque = new ArrayDeque();
                tsMap.put(tabWebView, emptyDeque);
                recentLoads = emptyDeque;
            } else {
                recentLoads = (ArrayDeque) dequeObj;
            }
            
            // Drop load timestamps older than five seconds
            while (!recentLoads.isEmpty()) {
                if (recentLoads.isEmpty()) {
                    throw new NoSuchElementException("ArrayDeque is empty.");
                }
                long oldest = ((Number) recentLoads.first()).longValue();
                if (now - oldest <= 5000L) break;
                recentLoads.removeFirst();
            }
            
            // Acceptance is refused when the main frame was a POST or three loads already fall
            // within the five-second window.
            boolean canAccept = !tabWebView.mainFramePost && recentLoads.size() < 3;
            // A timestamp is recorded only when TabHelper accepts the load, so refused loads do
            // not count toward the limit.
            if (TabHelper.tryEnqueue(tabWebView, url, canAccept)) {
                recentLoads.addLast(now);
                tabWebView.post(new ViewTask(tabWebView, 2));
            }
        }
        
        if (TextUtils.isEmpty(url)) return;
        // The rest runs once per distinct started URL.
        if (url.equals(lastStartedUrl)) return;
        lastStartedUrl = url;
        
        FrameLayout toolbarLayout = activity.pageToolPanel;
        toolbarLayout.getClass();
        // Find-on-page is closed at each new URL.
        activity.dismissFindOnPage(webView, toolbarLayout);
        
        // Blank pages go straight to shouldOverrideUrl and skip the host, reader-mode and save
        // work below.
        if (IntentUtils.isBlankPage(url)) {
            UrlUtils.shouldOverrideUrl(webView, url);
            return;
        }
        
        // Leaving a page in reader mode removes the overlay and restores the body styles the
        // inject script saved, then clears the tab's reader-mode flag.
        if (tabWebView.inReaderMode) {
            String cleanupScript =
                    "\n        (function() {\n" +
                    "            var el = document.getElementById('__scrollReaderMode__');\n" +
                    "            if (el) el.remove();\n" +
                    "            document.body.style.overflow = document.body.getAttribute('data-srm-prev-overflow') || '';\n" +
                    "            document.body.style.visibility = document.body.getAttribute('data-srm-prev-visibility') || '';\n" +
                    "            document.body.removeAttribute('data-srm-prev-overflow');\n" +
                    "            document.body.removeAttribute('data-srm-prev-visibility');\n" +
                    "        })();\n        ";
            tabWebView.evaluateJavascript(cleanupScript, null);
            tabWebView.setInReaderMode(false);
        }
        
        // Despite its name, this holds the isAllowedUrl result for the new URL.
        boolean isIncognito = UrlUtils.isAllowedUrl(url);
        String newHost = IntentUtils.extractHost(url);
        String oldHost = tabWebView.getOldHost();
        
        // With no previous host, as on a tab's first load, hostChanged is false.
        boolean hostChanged = (oldHost != null && !oldHost.equals(newHost));
        sslError = false;
        
        // On a host change or an isAllowedUrl page, denied SSL hosts are forgotten, the visible
        // tab shows the refresh indicator, currentHost is reset and the tab's theme color is reset
        // with -1.
        if (hostChanged || isIncognito) {
            deniedSslHosts.clear();
            if (tabWebView.currentVisibleTab) {
                TabManager tabManager = this.tabController;
                tabManager.getClass();
                tabManager.pullRefreshLayout.setRefreshing(true);
            }
            currentHost = null;
            WebViewThemeColorHelper themeColorHelper = WebViewThemeColorHelper.INSTANCE;
            WebViewThemeColorHelper.applyThemeColor(tabWebView, -1);
        }
        
        // Stored so the next page start can detect a host change.
        tabWebView.setOldHost(newHost);
        tabWebView.getMyTabModel().lastUsedTime = System.currentTimeMillis();
        
        // The home update is scheduled only for a visible tab that is attached to an activity.
        if (!tabWebView.activityless && tabWebView.currentVisibleTab) {
            activity.scheduleHomeUpdate(isIncognito, tabWebView);
        }
        
        TabManager tabController = this.tabController;
        tabController.getClass();
        tabController.requestSave();
    }

    /**
     * Opens the system KeyChain picker for the certificate request; ClientCertCallback receives
     * the chosen alias. If the picker cannot be opened, the request is cancelled so it does not
     * wait forever. The final null means no alias is preselected.
     */
    @Override
    public final void onReceivedClientCertRequest(WebView webView, ClientCertRequest request) {
        Context appContext = activity.getApplicationContext();
        try {
            KeyChain.choosePrivateKeyAlias(
                    activity,
                    new ClientCertCallback(request, appContext),
                    request.getKeyTypes(),
                    request.getPrincipals(),
                    request.getHost(),
                    request.getPort(),
                    null
            );
        } catch (Exception e) {
            request.cancel();
        }
    }

    @Override
    public final void onReceivedError(WebView webView, WebResourceRequest request, WebResourceError error) {
        super.onReceivedError(webView, request, error);
        // Only main-frame errors in a BrowserTab are handled; subresource failures just go to the
        // superclass.
        if (request.isForMainFrame() && webView instanceof BrowserTab) {
            HashSet seenUrlsSet = TranslateUrlHelper.seenUrls;
            BrowserTab tabWebView = (BrowserTab) webView;
            String url = request.getUrl().toString();
            int errorCode = error.getErrorCode();
            
            // For the listed error codes, a pending translation for this tab and URL is taken, and
            // the fallback URL built from its two parts is loaded instead.
            if (TranslateUrlHelper.ignoredErrorCodes.contains(errorCode)) {
                PendingTranslation errorInfo = TranslateUrlHelper.takePending(tabWebView, url);
                if (errorInfo != null) {
                    Regex pattern = UrlHelper.IPV4_PATTERN;
                    String fallbackUrl = UrlHelper.buildUrl((String) errorInfo.first, (String) errorInfo.second);
                    int flags = IntentUtils.defaultFlags;
                    tabWebView.loadUrl(fallbackUrl);
                }
            }
            
            // The failed URL is recorded and the visible tab's progress UI refreshed so it
            // reflects the error.
            failedUrl = request.getUrl().toString();
            if (tabWebView.currentVisibleTab) {
                TabManager tabManager = this.tabController;
                if (tabManager != null) {
                    tabManager.onPageProgress(tabWebView);
                }
            }
        }
    }

    /**
     * Shows a credential panel for HTTP authentication, with the host as title and the realm as
     * message. The panel's listeners and the password field's editor action carry the
     * HttpAuthHandler, so the request is answered from the panel.
     */
    @Override
    public final void onReceivedHttpAuthRequest(WebView webView, HttpAuthHandler handler, String host, String realm) {
        LayoutInflater inflater = activity.getLayoutInflater();
        View dialogView = inflater.inflate(NPFog.d(2137857078), null);
        
        View txtTitle = dialogView.findViewById(NPFog.d(2137923197));
        txtTitle.getClass();
        ((TextView) txtTitle).setText(host);
        
        View txtMessage = dialogView.findViewById(NPFog.d(2137923187));
        txtMessage.getClass();
        ((TextView) txtMessage).setText(realm);
        
        WebCredentialEditText editUsername = (WebCredentialEditText) dialogView.findViewById(NPFog.d(2137923186));
        WebCredentialEditText editPassword = (WebCredentialEditText) dialogView.findViewById(NPFog.d(2137923196));
        
        String webUrl = webView.getUrl();
        if (webUrl == null) webUrl = "";
        Uri uri = Uri.parse(webUrl);
        
        String uriHost = uri.getHost();
        Uri validUri = ObjectUtils.equals(uriHost, host) ? uri : null;
        
        String scheme = validUri != null ? validUri.getScheme() : null;
        String domain = scheme != null 
                ? StringFormatter.join(scheme, "://", host) 
                : host;
                
        // Both fields get the same web domain.
        editUsername.setWebDomain(domain);
        editPassword.setWebDomain(editUsername.getWebDomain());
        
        TabManager tabManager = this.tabController;
        tabManager.getClass();
        
        // IME_FLAG_NO_PERSONALIZED_LEARNING
        editUsername.setImeOptions(editUsername.getImeOptions() | 16777216);
        editPassword.setImeOptions(editPassword.getImeOptions() | 16777216);
        
        OverlayPanel panel = new OverlayPanel(dialogView);
        panel.dialogHeight = -2;
        panel.inputHandler = new ListenerRegistration(21, this, editUsername);
        panel.dialogListener = new DispatchHandler(16, handler);
        
        View pwView = dialogView.findViewById(NPFog.d(2137923196));
        pwView.getClass();
        ((EditText) pwView).setOnEditorActionListener(
                new CredentialEditorListener(this, panel, handler, editUsername, editPassword)
        );
        
        panel.show(false);
    }

    @Override
    public final void onReceivedHttpError(WebView webView, WebResourceRequest request, WebResourceResponse response) {
        super.onReceivedHttpError(webView, request, response);
        // Only main-frame responses in a BrowserTab with status 400 or higher are handled.
        if (request.isForMainFrame() && webView instanceof BrowserTab) {
            HashSet seenUrlsSet = TranslateUrlHelper.seenUrls;
            BrowserTab tabWebView = (BrowserTab) webView;
            String url = request.getUrl().toString();
            
            if (response.getStatusCode() >= 400) {
                PendingTranslation errorInfo = TranslateUrlHelper.takePending(tabWebView, url);
                // Without a pending translation the URL is recorded in cachedLanguage and nothing
                // else happens.
                if (errorInfo == null) {
                    TranslateUrlHelper.cachedLanguage = url;
                    return;
                }
                String pendingUrl = (String) errorInfo.first;
                
                String cached = TranslateUrlHelper.cachedLanguage;
                // When the pending URL differs from the recorded one, translation is switched off
                // through translateDisabled; the fallback URL is loaded either way.
                if (!ObjectUtils.equals(pendingUrl, cached)) {
                    TranslateUrlHelper.translateDisabled = true;
                }
                
                Regex pattern = UrlHelper.IPV4_PATTERN;
                String fallbackUrl = UrlHelper.buildUrl(pendingUrl, (String) errorInfo.second);
                int flags = IntentUtils.defaultFlags;
                tabWebView.loadUrl(fallbackUrl);
            }
        }
    }

    /**
     * Marks the page as having an SSL error and either cancels at once for a denied host or queues
     * the handler. Only the first error of a burst builds and shows the dialog; later ones wait in
     * pendingSslHandlers for the same decision.
     */
    @Override
    public final void onReceivedSslError(WebView webView, SslErrorHandler handler, SslError error) {
        sslError = true;
        String errorUrl = error.getUrl();
        String hostName = IntentUtils.extractHost(errorUrl);
        
        if (deniedSslHosts.contains(hostName)) {
            handler.cancel();
            return;
        }
        
        pendingSslHandlers.add(handler);
        if (sslDialogShowing) return;
        
        sslDialogShowing = true;
        Context context = webView.getContext();
        MainActivity mainActivity = (MainActivity) context;
        
        StringBuilder sb = new StringBuilder();
        ArrayList errors = new ArrayList(1);
        
        // Each SslError constant present adds one line to the message: 0 not yet valid, 4 date
        // invalid, 1 expired, 2 domain mismatch, 3 untrusted, 5 invalid.
        if (error.hasError(0)) errors.add(R.string.message_certificate_not_yet_valid);
        if (error.hasError(4)) errors.add(R.string.message_certificate_date_invalid);
        if (error.hasError(1)) errors.add(R.string.message_certificate_expired);
        if (error.hasError(2)) errors.add(R.string.message_certificate_domain_mismatch);
        if (error.hasError(3)) errors.add(R.string.message_certificate_untrusted);
        if (error.hasError(5)) errors.add(R.string.message_certificate_invalid);
        
        Iterator<Object> errorIt = errors.iterator();
        while (errorIt.hasNext()) {
            Integer msgId = (Integer) errorIt.next();
            sb.append(" - ");
            sb.append(mainActivity.getString(msgId));
            sb.append('\n');
        }
        
        String displayUrl = errorUrl;
        // URLs longer than 100 characters are shortened and followed by "..." to keep the dialog
        // readable.
        if (!TextUtils.isEmpty(errorUrl) && errorUrl.length() > 100) {
            displayUrl = StringUtils.substring(100, errorUrl) + "...";
        }
        
        String proceedMsg = mainActivity.getString(NPFog.d(2138512804));
        String stripped = KeyboardUtils.stripIndent(
                "\n             " + displayUrl + "\n" +
                "             " + sb.toString() + "\n" +
                "             " + proceedMsg + "\n" +
                "             "
        );
        
        // The dialog is posted to the WebView's thread and given this client, the view and the
        // host so the choice can be applied to the queued handlers.
        webView.post(new WebViewActionRunnable(
                mainActivity,
                stripped,
                this,
                webView,
                hostName
        ));
    }

    /**
     * Returning true tells WebView the app has handled the renderer crash, so the app process is
     * not killed. It returns true even when recovery throws, because the exception is only logged.
     * A BrowserTab is handed back to the TabManager. Any other WebView is removed from its parent
     * and destroyed, because a WebView whose renderer is gone cannot be used again.
     */
    @Override
    public final boolean onRenderProcessGone(WebView webView, RenderProcessGoneDetail detail) {
        try {
            if (webView instanceof BrowserTab) {
                TabManager tabManager = activity.tabManager;
                if (tabManager != null) {
                    tabManager.attachTabView((BrowserTab) webView);
                }
            } else {
                ViewParent parent = webView.getParent();
                ViewGroup group = parent instanceof ViewGroup ? (ViewGroup) parent : null;
                if (group != null) group.removeView(webView);
                webView.destroy();
            }
        } catch (Exception e) {
            Log.e(MyWebViewClient.class.getSimpleName(), "onRenderProcessGone", e);
        }
        return true;
    }

    @Override
    public final WebResourceResponse shouldInterceptRequest(WebView webView, WebResourceRequest request) {
        String requestUrlStr = request.getUrl().toString();
        // Requests whose URL starts with this prefix, compared ignoring case, always pass through
        // without ad-block filtering.
        if (StringUtils.startsWith(requestUrlStr, "https://www.googleadservices.com/", true)) {
            return null;
        }
        
        // Decline speculative prefetches of main-frame documents
        if (request.isForMainFrame()) {
            Set<Map.Entry<String, String>> headers = request.getRequestHeaders().entrySet();
            if (headers == null || !headers.isEmpty()) {
                for (Map.Entry<String, String> entry : headers) {
                    String key = entry.getKey();
                    String value = entry.getValue();
                    if (StringUtils.equalsIgnoreCase(key, "Sec-Purpose")) {
                        // Example: a Sec-Purpose of "prefetch" gets an empty 503 response, while
                        // "prefetch;prerender" is let through.
                        if (StringUtils.startsWith(value, "prefetch", true) && !StringUtils.contains(value, "prerender", true)) {
                            Map empty = MapsKt.emptyMap();
                            return new WebResourceResponse("text/plain", "utf-8", 503, "Prefetch declined", empty, new ByteArrayInputStream(new byte[0]));
                        }
                    }
                }
            }
        }
        
        // A main-frame request resets pageLoad before getBlockedResponse runs, so the document and
        // its subresources are judged against the new page. The POST flag is later read in
        // onPageStarted to refuse acceptance.
        if (request.isForMainFrame()) {
            String frameRequestUrl = request.getUrl().toString();
            BrowserTab tabWebView = (BrowserTab) webView;
            boolean exempt = isSiteExempt(frameRequestUrl);
            pageLoad = new TextFlag(frameRequestUrl, exempt);
            tabWebView.setMainFramePost(StringUtils.equalsIgnoreCase(request.getMethod(), "POST"));
        }
        
        // Any failure in blocking, including an Error, loads the request unfiltered instead of
        // failing it.
        try {
            return getBlockedResponse(request);
        } catch (Throwable e) {
            Log.e(MyWebViewClient.class.getSimpleName(), "Ad blocking failed for a request; loading it unfiltered", e);
            return null;
        }
    }

    @Override
    public final boolean shouldOverrideUrlLoading(WebView webView, WebResourceRequest request) {
        // Both overloads send the URL to the same shouldOverrideUrl check, so the result does not
        // depend on which one WebView calls.
        String urlString = request.getUrl().toString();
        return UrlUtils.shouldOverrideUrl(webView, urlString);
    }

    @Override
    public final boolean shouldOverrideUrlLoading(WebView webView, String urlString) {
        return UrlUtils.shouldOverrideUrl(webView, urlString);
    }

    static {
        // The hook list starts empty; allowedSslHosts starts empty and is shared by every client.
        hooks = new MultiTypeHolder(0, new CopyOnWriteArrayList());
        allowedSslHosts = new LinkedHashSet<>();
    }
}
