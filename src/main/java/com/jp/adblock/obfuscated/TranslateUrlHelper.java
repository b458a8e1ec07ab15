/*
 * Routes a tab's page through a Google Translate proxy host and tracks a snack bar tied to one
 * tab. loadTranslatedUrl picks a target language from the device locale and, when the URL allows
 * it, builds a *.translate.goog address. It records that address in pendingTranslation and then
 * loads either it or UrlHelper.buildUrl's result. takePending later hands the record back once,
 * and only for the same tab and original URL. currentViewRef and currentBarRef track a tab and its
 * bar together; detachSnackBar clears both and unhooks the tab's listeners, and dismissIfCurrent
 * uses it to close the bar for its own tab.
 */
package com.jp.adblock.obfuscated;

import com.oh.bro.activity.MainActivity;
import com.oh.bro.view.dialog.mySnackBar.SnackBar;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;
import java.net.URI;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Set;

public abstract class TranslateUrlHelper {
    public static final Set ignoredErrorCodes = CollectionUtil.asSet(new Integer[]{-2, -6, -8, -11});
    public static final HashSet seenUrls = new HashSet<>();
    /**
     * When true, loadTranslatedUrl skips the proxy and always loads UrlHelper.buildUrl's result.
     */
    public static boolean translateDisabled;
    /**
     * Weak references, so a closed tab or a dismissed bar can still be collected while referenced
     * here.
     */
    public static WeakReference currentViewRef;
    public static WeakReference currentBarRef;
    public static final GlobalFocusListener focusListener = new GlobalFocusListener();
    /**
     * Overwritten by every loadTranslatedUrl call, with null when no proxy URL was built, and
     * cleared when takePending hands it out.
     */
    public static PendingTranslation pendingTranslation;
    public static String cachedLanguage;

    /**
     * Only the bar that belongs to this tab is dismissed; for any other tab the tracked state is
     * left alone.
     */
    public static final void dismissIfCurrent(final BrowserTab view) {
        view.getClass();
        Reference viewRef = currentViewRef;
        if ((viewRef != null ? (BrowserTab) viewRef.get() : null) == view) {
            SnackBar detachSnackBar = detachSnackBar();
            if (!(detachSnackBar == null)) {

                detachSnackBar.dismiss(true);
            }
        }
    }

    /**
     * In overview mode the tab counts as active while it is attached to a window. Otherwise it
     * must be the container's focused tab, and the tab switcher panel must not be VISIBLE
     * (visibility 0).
     */
    public static boolean isViewActive(MainActivity activity, BrowserTab view) {
        if (view.inOverViewMode) {
            return view.isAttachedToWindow();
        }
        TabManager tabManager = activity.tabManager;
        return (tabManager != null) && tabManager.webViewContainer.getCurrentFocusedTab() == view && tabManager.tabSwitcherPanel.getVisibility() != 0;
    }

    /**
     * Matches on tab identity, not equals, and on an equal original URL. A match clears the record
     * so a second call gets null; a mismatch leaves the record in place.
     */
    public static PendingTranslation takePending(BrowserTab view, String originalUrl) {
        PendingTranslation pending = pendingTranslation;
        if (pending != null) {
            view.getClass();

            boolean matched = ((WeakReference) pending.view).get() == view && originalUrl.equals((String) pending.originalUrl);

            if (!matched) {
                pending = null;
            }

            if (pending != null) {

                pendingTranslation = null;
                return pending;
            }
        }
        return null;
    }

    public static final void loadTranslatedUrl(BrowserTab view, String originalUrl) {
        view.getClass();
        originalUrl.getClass();
        kotlin.text.Regex ipv4Pattern = UrlHelper.IPV4_PATTERN;
        Locale locale = view.getContext().getResources().getConfiguration().getLocales().get(0);
        locale.getClass();
        String lang = locale.getLanguage();
        if (!ObjectUtils.isEqual(lang, "zh")) {
            lang.getClass();
        } else if (!StringUtils.contains(locale.getScript(), "Hant")) {
            String script = locale.getScript();
            script.getClass();
            // Example: zh with country HK and no script gives zh-TW; zh_Hans_HK has a script
            // without Hant and gives zh-CN; zh_Hant in any country took the zh-TW branch above.
            if (script.length() != 0 || !CollectionUtil.asSet(new String[]{"TW", "HK", "MO"}).contains(locale.getCountry())) {
                lang = "zh-CN";
            } else {
                lang = "zh-TW";
            }
        } else {
            lang = "zh-TW";
        }

        String target = null;

        // Builds a translate.goog proxy URL for plain http(s) hosts
        if (!translateDisabled) {
            // A malformed URL leaves uri null, which skips the proxy so the plain fallback is
            // loaded.
            URI uri = null;
            try {

                uri = new URI(originalUrl);
            } catch (Exception ignored) {

            }
            if (uri != null) {
                String scheme = uri.getScheme();
                String lowerScheme;
                if (scheme != null) {
                    Locale root = Locale.ROOT;
                    lowerScheme = StringFormatter.toLowerCase(root, scheme, root);
                } else {
                    lowerScheme = null;
                }

                boolean isHttp = ObjectUtils.isEqual(lowerScheme, "http");

                if ((isHttp || ObjectUtils.isEqual(lowerScheme, "https")) && uri.getRawUserInfo() == null && uri.getPort() == -1) {
                    String host = uri.getHost();

                    if (host != null) {
                        Locale root = Locale.ROOT;
                        String lowerHost = StringFormatter.toLowerCase(root, host, root);

                        // The host must match HOST_PATTERN, must not be an IPv4 literal, and must
                        // have no empty label.
                        if (UrlHelper.HOST_PATTERN.matches(lowerHost) && !UrlHelper.IPV4_PATTERN.matches(lowerHost)
                                && !StringUtils.startsWithChar(lowerHost, '.') && !StringUtils.endsWithChar(lowerHost, '.')
                                && !StringUtils.contains(lowerHost, "..", false)) {
                            boolean punycode = false;
                            List labels = StringUtils.split(lowerHost, new char[]{'.'}, 6);

                            // A label with the punycode prefix xn-- anywhere in the host disables
                            // the proxy.
                            if (!labels.isEmpty()) {
                                Iterator iterator = labels.iterator();
                                while (iterator.hasNext()) {
                                    if (StringUtils.startsWith((String) iterator.next(), "xn--", false)) {
                                        punycode = true;
                                        break;
                                    }
                                }
                            }

                            if (!punycode) {
                                Set translateHosts = TranslateSettings.hostSet;

                                // Pages already on the translation service are not wrapped a
                                // second time.
                                if (!lowerHost.equals("translate.google.com") && !StringUtils.endsWith(lowerHost, ".translate.goog", false)) {
                                    String subdomain = StringUtils.replace(StringUtils.replace(lowerHost, "-", "--"), ".", "-");

                                    // 63 characters is the DNS limit for one label, so a longer
                                    // encoding falls back to the plain URL.
                                    if (subdomain.length() <= 63) {
                                        StringBuilder sb = new StringBuilder();

                                        String rawQuery = uri.getRawQuery();

                                        // Any original query is kept in front of the _x_tr_
                                        // parameters.
                                        if (rawQuery != null) {

                                            sb.append(rawQuery);

                                            sb.append('&');

                                        }

                                        sb.append("_x_tr_sl=");

                                        sb.append("auto");

                                        sb.append("&_x_tr_tl=");

                                        sb.append(lang);

                                        sb.append("&_x_tr_hl=");

                                        sb.append(lang);

                                        // Only http sources add _x_tr_sch=http; https is left
                                        // implied.
                                        if (isHttp) {
                                            sb.append("&_x_tr_sch=");

                                            sb.append("http");

                                        }

                                        String query = sb.toString();
                                        String rawPath = uri.getRawPath();

                                        if (rawPath == null) {
                                            rawPath = "";
                                        }
                                        // An empty path becomes "/", so the proxy URL always has a
                                        // path before its query.
                                        if (rawPath.length() == 0) {

                                            rawPath = "/";

                                        }
                                        String rawFragment = uri.getRawFragment();

                                        String fragment = rawFragment != null ? "#".concat(rawFragment) : null;

                                        if (fragment == null) {

                                            fragment = "";

                                        }
                                        target = StringFormatter.concatParts(StringFormatter.join("https://", subdomain, ".translate.goog", rawPath, "?"), query, fragment);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }

        // Replaced even when no proxy URL was built, so an older record cannot be matched later.
        pendingTranslation = target != null ? new PendingTranslation(view, target, originalUrl, lang) : null;
        String buildUrl = target == null ? UrlHelper.buildUrl(originalUrl, lang) : target;

        int i = IntentUtils.FLAGS;
        view.loadUrl(buildUrl);
    }

    /**
     * Clears both references even when their targets were already collected, and returns the bar
     * for the caller to dismiss. The focus listener is removed only while the tree observer is
     * alive, because a dead observer throws on removal.
     */
    public static SnackBar detachSnackBar() {
        BrowserTab view;
        Reference barRef = currentBarRef;
        SnackBar bar = barRef != null ? (SnackBar) barRef.get() : null;
        Reference viewRef = currentViewRef;
        if (viewRef != null) {
            view = (BrowserTab) viewRef.get();
        } else {
            view = null;
        }
        if (view != null) {
            view.setOnNextUserScroll(null);
            if (view.getViewTreeObserver().isAlive()) {
                view.getViewTreeObserver().removeOnGlobalFocusChangeListener(focusListener);
            }
        }
        currentViewRef = null;
        currentBarRef = null;
        return bar;
    }
}
