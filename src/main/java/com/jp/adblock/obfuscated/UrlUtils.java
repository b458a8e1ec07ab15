/*
 * Static helpers that turn typed text or link targets into loadable URLs and decide what a WebView
 * does with a link. shouldOverrideUrl may send a link to another app, to a market: search, to the
 * page's fallback URL, or back through fixUrl for bundled asset links. Every launch it makes goes
 * through startExternalIntent, which may ask first through a snack bar. fixUrl trims the input,
 * keeps text that has a scheme, adds a scheme to bare addresses and otherwise builds a search URL
 * from the saved engine. The sharing helpers build intents or background jobs from a URL.
 */
package com.jp.adblock.obfuscated;

import androidx.appcompat.app.AppCompatActivity;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.util.Patterns;
import android.webkit.URLUtil;
import android.webkit.WebView;

import com.jp.commons.preference.MyPrefMgr;
import com.oh.bro.activity.MainActivity;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import kotlinx.coroutines.CoroutineDispatcher;

import np.NPFog;

import com.oh.brop.R;

public abstract class UrlUtils {

    /**
     * Returns true when the link was handled here and the WebView must not load it, and false for
     * empty links and for ordinary links. With external apps enabled an app is tried first, and a
     * link that is not launched falls through to the intent and asset checks below.
     */
    public static final boolean shouldOverrideUrl(android.webkit.WebView webView, String str) {
        android.content.Intent intent;
        if (TextUtils.isEmpty(str)) {
            return false;
        }
        Context context = webView.getContext();
        context.getClass();
        // The WebView's context must be a MainActivity, or this cast throws.
        MainActivity activity = (MainActivity) context;
        if(MyPrefMgr.getUseExternalAppIfPossible()) {
            Pattern pattern = IntentUtils2.URL_PATTERN;
            Context context2 = (AppCompatActivity) webView.getContext();
            try {
                // Flag 1 is Intent.URI_INTENT_SCHEME, so intent: URIs are parsed into action, data
                // and extras; a malformed link is logged and skipped.
                intent = android.content.Intent.parseUri(str, 1);
            } catch (java.net.URISyntaxException e) {
                Log.w("Browser", TextHelper.startBuilder("Bad URI ", str, ": ").append(e.getMessage()).toString());
                intent = null;
            }
            if (intent != null) {
                intent.addCategory("android.intent.category.BROWSABLE");
                // With the component and selector cleared and BROWSABLE added, the intent resolves
                // only by its action, data and categories.
                intent.setComponent(null);
                intent.setSelector(null);
                if (context2.getPackageManager().resolveActivity(intent, 0) != null) {
                    // Stores the WebView's hash code in the intent as the view it came from.
                    intent.putExtra("URL_INTENT_ORIGIN", webView.hashCode());
                    boolean hasSpecificHandler = false;
                    boolean matchesPattern = IntentUtils2.URL_PATTERN.matcher(str).matches();
                    if (matchesPattern) {
                        // Flag 64 is GET_RESOLVED_FILTER, which fills in filter so that its data
                        // authorities can be checked.
                        List<android.content.pm.ResolveInfo> queryIntentActivities = context2.getPackageManager().queryIntentActivities(intent, 64);
                        if (!(queryIntentActivities == null || queryIntentActivities.isEmpty())) {
                            Iterator<android.content.pm.ResolveInfo> it = queryIntentActivities.iterator();
                            while (true) {
                                if (!it.hasNext()) {
                                    break;
                                }
                                android.content.IntentFilter intentFilter = it.next().filter;
                                // A filter with at least one data authority names a host, unlike a
                                // handler that takes any web link.
                                if (!(intentFilter == null || intentFilter.countDataAuthorities() == 0)) {
                                    hasSpecificHandler = true;
                                    break;
                                }
                            }
                        }
                    }
                    // Matching URLs leave the browser only for an app whose filter names the host
                    if (!matchesPattern || hasSpecificHandler) {
                        try {
                            // A failed launch is swallowed, and the link continues to the checks
                            // below.
                            startExternalIntent(webView, intent);
                            return true;
                        } catch (Exception ignored) {
                        }
                    }
                } else {
                    // No activity resolves the intent; if it names a package, a market: search for
                    // that package name is opened instead.
                    String str2 = intent.getPackage();
                    if (str2 != null) {
                        android.content.Intent intent2 = new android.content.Intent("android.intent.action.VIEW", android.net.Uri.parse("market://search?q=pname:".concat(str2)));
                        intent2.addCategory("android.intent.category.BROWSABLE");
                        startExternalIntent(webView, intent2);
                        return true;
                    }
                }
            }
        }
        // Reached when external apps are off, or when the block above did not launch.
        if (IntentUtils.isIntentUrl(str)) {
            try {
                android.content.Intent parseUri = android.content.Intent.parseUri(str, 1);
                parseUri.addCategory("android.intent.category.BROWSABLE");
                parseUri.setComponent(null);
                parseUri.setSelector(null);
                Context context3 = webView.getContext();
                if (parseUri == null) {
                } else if (context3.getPackageManager().resolveActivity(parseUri, 65536) != null) {
                    startExternalIntent(webView, parseUri);
                } else {
                    // The fallback is used only when nothing resolves. A fallback that is itself
                    // an intent link launches only if it resolves; any other fallback loads in
                    // this WebView.
                    String stringExtra = parseUri.getStringExtra("browser_fallback_url");
                    if (stringExtra != null) {
                        if (IntentUtils.isIntentUrl(stringExtra)) {
                            android.content.Intent parseUri2 = android.content.Intent.parseUri(stringExtra, 1);
                            parseUri2.addCategory("android.intent.category.BROWSABLE");
                            parseUri2.setComponent(null);
                            parseUri2.setSelector(null);
                            if (context3.getPackageManager().resolveActivity(parseUri2, 65536) != null) {
                                parseUri2.getClass();
                                startExternalIntent(webView, parseUri2);
                            }
                        } else {
                            webView.loadUrl(stringExtra);
                        }
                    }
                }
                // Returns true whether or not anything launched; a parse failure is logged and
                // also ends with true below.
                return true;
            } catch (Exception e2) {
                Log.e("inte", "Can't resolve intent://", e2);
            }
        } else if (!StringUtils.startsWith(str, "file:///android_asset/", false)) {
            // Any link that is neither an intent link nor a bundled asset is left to the WebView.
            return false;
        } else {
            String str3 = "";
            try {
                str3 = android.net.Uri.decode(str.substring(22));
                str3.getClass();
            } catch (Exception ignored) {
            }
            webView.loadUrl(fixUrl(str3, true));
            return true;
        }
        return true;
    }


    /**
     * Empty input is rejected; otherwise UrlMatcher decides against the home page URL.
     */
    public static final boolean isAllowedUrl(String str) {
        if (!TextUtils.isEmpty(str)) {
            return UrlMatcher.matches(str, TabManager.homePageUrl());
        }
        return false;
    }


    /**
     * Nothing is scheduled for an empty string.
     */
    public static final void scheduleTask(Context context, String str) {
        context.getClass();
        if (!TextUtils.isEmpty(str)) {
            str.getClass();
            ShareTargetCallback resultCallback = new ShareTargetCallback(context, str);
            TaskConsumer onSuccess = new TaskConsumer(2, context, resultCallback);
            ThrowableConsumer onError = new ThrowableConsumer(0);
            Pattern pattern = IntentUtils2.URL_PATTERN;
            CoroutineDispatcher background = AppTaskHub.background;
            CoroutineDispatcher main = AppTaskHub.main;
            ShareTargetsLoader loader = new ShareTargetsLoader(context, str);
            // The loader, both consumers and the two dispatchers go into one BackgroundJob, which
            // is launched in AppTaskHub.scope.
            CoroutineLauncher.launch(AppTaskHub.scope, null, new BackgroundJob(background, main, loader, onSuccess, onError, null, 0), 3);
        }
    }


    public static final void shareUrl(Context context, String url, String title) {
        context.getClass();
        if (!TextUtils.isEmpty(url)) {
            // setTypeAndNormalize lowercases the MIME type; the URL travels as EXTRA_TEXT.
            android.content.Intent extra = new android.content.Intent("android.intent.action.SEND").setTypeAndNormalize("text/plain").putExtra("android.intent.extra.TEXT", url);
            extra.getClass();
            if (!(title == null || title.length() == 0)) {
                extra.putExtra("android.intent.extra.SUBJECT", title);
            }
            // 268435456 is FLAG_ACTIVITY_NEW_TASK; this VIEW intent appears in the chooser as an
            // alternate beside the share targets.
            android.content.Intent data = new android.content.Intent("android.intent.action.VIEW").setFlags(268435456).setData(android.net.Uri.parse(url));
            data.getClass();
            IntentUtils.launchIntent(context, android.content.Intent.createChooser(extra, title).putExtra("android.intent.extra.ALTERNATE_INTENTS", (android.os.Parcelable[]) new android.content.Intent[]{data}));
        }
    }




    /**
     * Trims the text, then sorts it. Text with a scheme is kept, a bare address gets a scheme from
     * URLUtil.guessUrl, and anything else becomes a search when searchIfNeeded is set or is
     * returned as given. A null url throws NullPointerException before the try.
     */
    public static final String fixUrl(String url, boolean searchIfNeeded) {
        url.getClass();
        try {
            int length = url.length() - 1;
            int i = 0;
            boolean startFound = false;
            // Trim leading and trailing characters up to and including the space
            while (i <= length) {
                // Same rule as String.trim: any char up to ' ', control characters included,
                // counts as blank; e.g. "  Example.com\n" gives "Example.com".
                boolean isWhitespace = (startFound ? url.charAt(length) : url.charAt(i)) <= ' ';
                if (!startFound) {
                    if (!isWhitespace) {
                        startFound = true;
                    } else {
                        i++;
                    }
                } else if (!isWhitespace) {
                    break;
                } else {
                    length--;
                }
            }
            String trimmed = url.subSequence(i, length + 1).toString();
            // Records whether the trimmed text still holds a space; this decides both the %20
            // rewrite and the choice to search.
            boolean hasSpace = StringUtils.indexOf(trimmed, ' ', 0, 6) > -1;
            Matcher matcher = URL_PATTERN.matcher(trimmed);
            if (matcher.matches()) {
                String group = matcher.group(1);
                group.getClass();
                String lowerCase = group.toLowerCase(Locale.ROOT);
                lowerCase.getClass();
                if (!lowerCase.equals(group)) {
                    trimmed = lowerCase + matcher.group(2);
                }
                // A recognised web URL that has a space gets each space escaped as %20; otherwise
                // the text is returned with its spaces.
                if (hasSpace && Patterns.WEB_URL.matcher(trimmed).matches()) {
                    return StringUtils.replace(trimmed, " ", "%20");
                }
                return trimmed;
            }
            // Text with no scheme and no space that looks like a web address, e.g. example.com,
            // gets a scheme added.
            if (!hasSpace && Patterns.WEB_URL.matcher(trimmed).matches()) {
                String guessUrl = URLUtil.guessUrl(trimmed);
                guessUrl.getClass();
                return guessUrl;
            }
            if (searchIfNeeded) {
                List engines = SearchEngines.DEFAULT_ENGINES;
                String searchEngine = MyPrefMgr.getSearchEngine();
                // This template is used when no engine is saved or the saved name matches nothing
                // usable.
                String str = "https://www.google.com/search?q=%s";
                if (searchEngine != null && searchEngine.length() != 0) {
                    LinkedHashMap linkedHashMap = SearchEngines.ENGINES_BY_NAME;
                    // Built-in engines are looked up by lowercased name; their url is a prefix, so
                    // %s is appended to make a template.
                    String lowerCase2 = searchEngine.toLowerCase(Locale.ROOT);
                    lowerCase2.getClass();
                    SearchEngine searchEngine2 = (SearchEngine) linkedHashMap.get(lowerCase2);
                    if (searchEngine2 != null) {
                        str = searchEngine2.url.concat("%s");
                    } else {
                        SearchEngineSpec findCustomEngineByName = SearchEngines.findCustomEngineByName(searchEngine);
                        if (findCustomEngineByName != null) {
                            // A custom engine's URL is used only if toValidHttpUrl returns
                            // non-null; otherwise the default stays.
                            String validHttpUrl = SearchEngines.toValidHttpUrl(findCustomEngineByName.url);
                            if (validHttpUrl != null) {
                                str = validHttpUrl;
                            }
                        }
                    }
                }
                // Puts the query, URL-encoded, in place of %s in the template.
                String composeSearchUrl = URLUtil.composeSearchUrl(trimmed, str, "%s");
                composeSearchUrl.getClass();
                return composeSearchUrl;
            }
            // With searching off, text that is not a URL is returned exactly as passed, untrimmed.
            return url;
        } catch (Exception ignored) {
        }
        // Any exception in the steps above also returns the input unchanged.
        return url;
    }

    /**
     * fixUrl for a tab of either mode. The search engine is the one MyPrefMgr.searchEngineFor gives
     * the mode, and that is the same saved engine for both modes, so the mode changes nothing.
     */
    public static final String normalize(String url, boolean searchIfNeeded, boolean privateMode) {
        return fixUrl(url, searchIfNeeded);
    }

    /** True for the home page: no url yet, the bundled home.html, or the home page set in the settings. */
    public static final boolean isHomeUrl(String url) {
        // home.html is matched ignoring case, like the saved home page.
        return TextUtils.isEmpty(url) || "file:///android_asset/home.html".equalsIgnoreCase(url)
                || url.equalsIgnoreCase(TabManager.homePageUrl());
    }

    public static final void startExternalIntent(WebView webView, Intent intent) {
        Context context = webView.getContext();
        // With confirmation on, the intent goes to a snack bar action instead of being launched
        // here, and the context must be a MainActivity.
        if (MyPrefMgr.isConfirmBeforeOpenExternalApp()) {
            context.getClass();
            MainActivity activity = (MainActivity) context;
            CoroutineUtils.showSnackBar(activity.getSnackBarContainer(), activity.getString(NPFog.d(2138513092)), R.drawable.ic_open_tinted, activity.getString(NPFog.d(2138512432)), new ClickAction(11, context, intent), null);
            return;
        }
        context.getClass();
        IntentUtils.launchIntent(context, intent);
    }

    /**
     * Group 1 is the prefix: a scheme with ://, one of the colon-only schemes, or text with a
     * colon before an @, such as user:pw@host. Group 2 is the rest. (?i) matches any case, which
     * is why fixUrl lowercases group 1 itself.
     */
    public static final Pattern URL_PATTERN = Pattern.compile("(?i)((?:http|https|file|content)://|(?:inline|data|about|javascript):|(?:.*:.*@))(.*)");

}
