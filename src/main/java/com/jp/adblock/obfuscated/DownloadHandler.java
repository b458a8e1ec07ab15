/*
 * Handles downloads started from a WebView tab. onDownloadStart opens content URIs that name a web
 * page inside the tab as local pages. Otherwise it takes a stored file name for blob URLs or asks
 * the page for one through injected JavaScript, then goes through requestDownloadPermission, which
 * on Android 13 and newer needs notifications allowed before calling startDownload. startDownload
 * prefers an external download manager from the settings, shows a dialog for blob URLs, and for
 * other URLs builds headers and a referrer before prompting at once (data URLs) or after resolving
 * the name in a coroutine. startDownloadService starts the foreground service for the transfer.
 */
package com.jp.adblock.obfuscated;

import android.Manifest;
import android.app.Application;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.util.Base64;
import android.webkit.CookieManager;
import android.webkit.DownloadListener;
import android.webkit.URLUtil;

import com.jp.commons.preference.MyPrefMgr;
import com.oh.bro.activity.MainActivity;
import com.oh.bro.downloads.OHDownloadService;
import com.oh.brop.R;

import java.net.URI;
import java.util.LinkedHashMap;
import java.util.concurrent.ConcurrentHashMap;

import np.NPFog;
import kotlin.text.Charsets;
import kotlin.Result.Failure;

public final class DownloadHandler implements DownloadListener {
    /**
     * Taken from the tab in the constructor and cast to MainActivity in several methods, so the
     * tab must live in that activity.
     */
    public final Context context;
    public final BrowserTab tab;

    public final void startDownload(String url, String userAgent, String contentDisposition, String mimeType,
            long contentLength, String adjustedFilename, boolean promptUser) {
        // Hand the download to the external download manager chosen in the settings, if there is one
        AppItem downloadManagerInfo = MyPrefMgr.getDownloadManagerInfo();
        Context context = this.context;
        // Any exception while checking or launching the external manager is swallowed and leaves
        // this false, so the download falls back to the in-app flow.
        boolean downloadedByExternalDownloader = false;
        try {
            if (downloadManagerInfo != null) {
                var pkg = downloadManagerInfo.getPackageName();
                // An entry pointing at the app's own package, the one its R class belongs to, is
                // not launched externally.
                if (!pkg.equals("com.oh.brop")) {
                    // A stored manager that is no longer installed is cleared from the settings,
                    // so later downloads stop trying it.
                    if (PackageUtils.isInstalled(context, pkg))
                        downloadedByExternalDownloader = IntentUtils.launchIntent(context, new Intent(Intent.ACTION_VIEW)
                                .setDataAndNormalize(Uri.parse(url))
                                .setClassName(pkg, downloadManagerInfo.getClassName()));
                    else
                        MyPrefMgr.setDownloadManagerInfo(null);
                }
            }
        } catch (Exception ignored) {
        }
        // With promptUser set, a tab whose history is empty is closed once the download has been
        // handed off.
        if (downloadedByExternalDownloader) {
            if (promptUser)
                showTabModelIfEmpty();
            return;
        }
        // Blob URLs skip header and referrer handling. The name comes from adjustedFilename and
        // the MIME type, with application/octet-stream for a missing type, and a dialog with two
        // actions is shown; ContextActionCallback mode 1 receives the resolved type, name and URL.
        if (url.startsWith("blob")) {
            String filename = FileNameResolver.resolveFileName(null, adjustedFilename, null, mimeType);
            String resolvedMimeType = UrlFetcher.resolveMimeType(filename,
                    TextUtils.isEmpty(mimeType) ? "application/octet-stream" : mimeType
            );
            if (promptUser) {
                showTabModelIfEmpty();
            }
            var panel = DialogHelper.createDialog(
                    context,
                    filename,
                    R.drawable.ic_file_download_black_24dp,
                    context.getString(NPFog.d(2138512714)),
                    R.drawable.ic_use_external_app,
                    context.getString(NPFog.d(2138513178)),
                    new ContextActionCallback(this, resolvedMimeType, filename, url, 1));
            panel.fitContent = false;
            DialogHelper.addCopyableSubtitle(panel, url);
            panel.setElevation(DensityUtils.dpToPx(32f));
            panel.show(false);
            return;
        }
        LinkedHashMap<String, String> requestHeaders = new LinkedHashMap<>();
        // A null or empty user agent adds no User-Agent header.
        if (userAgent != null && userAgent.length() != 0)
            requestHeaders.put("User-Agent", userAgent);
        var tab = this.tab;
        var manager = tab.getCookieManagerForThisTab();
        // Tells the service which cookie jar the tab uses: "default" when the tab shares the
        // process-wide CookieManager, "private" otherwise; startDownloadService reads it back from
        // this map.
        String cookieStore = manager == CookieManager.getInstance() ? "default" : "private";
        requestHeaders.put("X-Scroll-Cookie-Store", cookieStore);
        String referrer = null;
        // If either the page URL or the download URL fails to parse, no Referer header is added.
        URI currentUri = UriUtils.parseOrNull(tab.getUrl());
        if (currentUri != null) {
            URI downloadUri = UriUtils.parseOrNull(url);
            // No referrer is sent when an https page leads to an http download
            if (downloadUri != null && !(ObjectUtils.areEqual(currentUri.getScheme(), "https") && ObjectUtils.areEqual(downloadUri.getScheme(), "http"))) {
                String origin = UriUtils.origin(currentUri);
                // Same-origin downloads get the page's raw path ("/" when empty) and its query
                // prefixed with '?' as referrer; other origins get only the page origin followed
                // by '/'.
                if (origin.equals(UriUtils.origin(downloadUri))) {
                    String path = currentUri.getRawPath();
                    if (path == null || path.length() == 0)
                        path = "/";
                    String query = currentUri.getRawQuery();
                    if (query != null)
                        query = '?' + query;
                    else
                        query = "";
                    referrer = StringFormatter.join(origin, path, query);
                } else
                    referrer = origin + '/';
            }
        }
        if (referrer != null)
            requestHeaders.put("Referer", referrer);
        // Holds promptUser, the URL, the user agent and the headers so the dialog shown later can
        // pass them on.
        var downloadPrompt = new DownloadPrompt(this, promptUser, url, userAgent, requestHeaders);
        String filename;
        if (URLUtil.isDataUrl(url)) {
            var dataUrl = EntryMapper.parseDataUrl(url);
            var mimeType2 = dataUrl != null ? (String) dataUrl.mimeType : UrlFetcher.typeOf(url, "*/*");
            filename = FileNameResolver.resolveFileName(null, adjustedFilename, null, mimeType2);
            long size = contentLength;
            if (dataUrl != null)
                size = ((byte[]) dataUrl.data).length;
            downloadPrompt.showDownloadDialog(filename,
                    UrlFetcher.resolveMimeType(filename, mimeType2), size, false);
        } else {
            // Other URLs have their file name resolved in a coroutine on AppTaskHub's scope and
            // dispatcher; DownloadNameResolver receives the headers and the prompt to continue
            // from there.
            CoroutineLauncher.launch(AppTaskHub.scope, AppTaskHub.dispatcher,
                    new DownloadNameResolver(contentDisposition, mimeType, contentLength, url, requestHeaders,
                            adjustedFilename, context, downloadPrompt, null), 2);
        }
    }

    /**
     * Only a tab with an empty back/forward list is closed without undo; tabs with history
     * are left alone.
     */
    public final void showTabModelIfEmpty() {
        var tab = this.tab;
        // context must be the MainActivity that owns tabManager.
        if (tab.copyBackForwardList().getSize() == 0)
            ((MainActivity) context).tabManager.closeTab(tab.getMyTabModel(), false, false);
    }

    @Override
    public final void onDownloadStart(String url, String userAgent, String contentDisposition,
            String mimeType, long contentLength) {
        LocalPages localPages = LocalPages.INSTANCE;
        String originalUrl = url;
        // Throws NullPointerException for a null url before any parsing.
        url.getClass();
        Uri uri = Uri.parse(url);
        // Only content URIs whose authority is missing or does not end in ".localPages" are
        // checked for a web page document.
        if ("content".equals(uri.getScheme())) {
            String host = uri.getAuthority();
            if (host == null || !StringUtil.endsWith(host, ".localPages", false)) {
                Context context = this.tab.getContext();
                Object obj;
                try {
                    // Any Throwable from opening the document becomes a Failure and then null,
                    // which skips the local page path.
                    obj = AndroidUtils.openDocument(context, uri).getName();
                } catch (Throwable p) {
                    obj = new Failure(p);
                }
                if (obj instanceof Failure)
                    obj = null;
                String filename = (String) obj;
                if (filename != null) {
                    if (FileTypeResolver.resolve(filename, null) == FileType.WEB_PAGE) {
                        Uri.Builder builder = new Uri.Builder()
                                .scheme("content")
                                .authority(context.getPackageName() + ".localPages")
                                .appendPath(LocalPages.computeHmac(context, originalUrl));
                        byte[] bytes = originalUrl.getBytes(Charsets.UTF_8);
                        bytes.getClass();
                        Uri contentUri = builder
                                .appendPath(Base64.encodeToString(bytes, 11))
                                .appendPath(filename)
                                .build();
                        this.tab.loadUrl(contentUri.toString());
                        return;
                    }
                }
            }
        }
        String adjustedFilename = null;
        // Blob names are looked up per tab in BlobDownloadBridge.filenames and then by blob URL; a
        // miss leaves adjustedFilename null.
        if (url.startsWith("blob")) {
            ConcurrentHashMap<String, String> hashMap = (ConcurrentHashMap<String, String>)
                    BlobDownloadBridge.filenames.get(this.tab);
            if (hashMap != null)
                adjustedFilename = hashMap.get(url);
        }
        // A known name goes straight on with promptUser true; otherwise the page is asked through
        // JavaScript and UrlValueCallback continues with the original, unescaped URL.
        if (!TextUtils.isEmpty(adjustedFilename)) {
            requestDownloadPermission(url, userAgent, contentDisposition, mimeType, contentLength,
                    adjustedFilename, true);
        } else {
            ((MainActivity) this.context).urlLoader.getClass();
            // Escapes the URL for a single-quoted JavaScript string. Backslashes come first so the
            // backslashes added by later replacements are not doubled. U+2028 and U+2029 are
            // escaped because older JavaScript engines treat them as line breaks inside string
            // literals.
            url = url.replace("\\", "\\\\")
                    .replace("'", "\\'")
                    .replace("\n", "\\n")
                    .replace("\r", "\\r")
                    .replace("\u2028", "\\u2028")
                    .replace("\u2029", "\\u2029");
            String script = BrowserMenuController.SCRIPT_PREFIX + url + "');";
            tab.evaluateJavascript(script, new UrlValueCallback(this,
                    originalUrl, userAgent, contentDisposition, mimeType, contentLength));
        }
    }

    public final void requestDownloadPermission(String url, String userAgent, String contentDisposition,
            String mimeType, long contentLength, String adjustedFilename, boolean promptUser) {
        // POST_NOTIFICATIONS is a runtime permission from Android 13 (TIRAMISU); earlier versions
        // start the download at once.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            var context = this.context;
            var notificationManager = (NotificationManager)
                    context.getSystemService(Context.NOTIFICATION_SERVICE);
            var allowedNotification = notificationManager.areNotificationsEnabled();
            if (allowedNotification) {
                startDownload(url, userAgent, contentDisposition, mimeType, contentLength,
                        adjustedFilename, promptUser);
            } else {
                var activity = (MainActivity) context;
                // Both PermissionResultCallback instances carry the full download arguments and
                // differ only in their final mode, 0 or 1.
                activity.requestPermission(Manifest.permission.POST_NOTIFICATIONS,
                        new PermissionResultCallback(this, url, userAgent, contentDisposition,
                                mimeType, contentLength, adjustedFilename, promptUser, 0),
                        new PermissionResultCallback(this, url, userAgent, contentDisposition,
                                mimeType, contentLength, adjustedFilename, promptUser, 1));
            }
        } else {
            startDownload(url, userAgent, contentDisposition, mimeType, contentLength,
                    adjustedFilename, promptUser);
        }
    }

    public static void startDownloadService(MainActivity activity, String url, Uri path, String fileName, boolean supportsResume, String userAgent, String cookies, LinkedHashMap<String, String> headers) {
        // A snackbar with an ActivityHolder action is shown before the service is started.
        SnackBarFactory.show(activity.snackBarContainer,
                activity.getString(NPFog.d(2138512705)),
                R.drawable.ic_download_list,
                activity.getString(NPFog.d(2138512704)),
                new ActivityHolder(activity, 8), null);
        var application = (Application) activity.getApplicationContext();
        // Only the cookie store and Referer values are taken from headers, and a missing key puts
        // a null extra. The save path is passed as the Uri's string form.
        Intent serviceIntent = new Intent(application, OHDownloadService.class)
                .setAction("KEY_ACTION_START_NEW_DOWNLOAD")
                .putExtra("KEY_DOWNLOAD_SUPPORTS_RESUME", supportsResume)
                .putExtra("KEY_DOWNLOAD_URL", url)
                .putExtra("KEY_DOWNLOAD_FILE_NAME", fileName)
                .putExtra("KEY_DOWNLOAD_USER_AGENT", userAgent)
                .putExtra("KEY_DOWNLOAD_COOKIE", cookies)
                .putExtra("KEY_DOWNLOAD_COOKIE_STORE", headers.get("X-Scroll-Cookie-Store"))
                .putExtra("KEY_DOWNLOAD_REFERER", headers.get("Referer"))
                .putExtra("key_notified_to_media_scanner", false)
                .putExtra("KEY_DOWNLOAD_SAVE_PATH", path.toString());
        application.startForegroundService(serviceIntent);
    }

    public DownloadHandler(BrowserTab tab) {
        this.tab = tab;
        this.context = tab.getContext();
    }
}
