/*
 * Carries blob downloads from web pages into output streams, driven either by JavaScript interface
 * calls or by posted web messages. Each download is a BlobDownload kept in the shared pending map
 * under its id, holding its tab, origin, stream and completion and error callbacks. Chunks arrive
 * as base64 text and are decoded and appended to the stream. Finishing, failing or cancelling
 * removes the entry, closes the stream and then runs exactly one of the two callbacks.
 * Message-driven steps are checked against the entry's tab and origin before they are posted to
 * AppTaskHub's executor, while per-tab reply proxies and file names live in nested maps that
 * cancelAllFor clears.
 */
package com.jp.adblock.obfuscated;

import android.net.Uri;
import android.util.Base64;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import java.io.OutputStream;
import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicBoolean;

public final class BlobDownloadBridge implements androidx.webkit.WebViewCompat.WebMessageListener {

    public static final BlobDownloadBridge INSTANCE = new BlobDownloadBridge();
    /**
     * Maps download id to BlobDownload; it is read and changed by interface calls, message
     * handling and executor tasks, so it is a ConcurrentHashMap.
     */
    public static final ConcurrentHashMap pending = new ConcurrentHashMap();
    public static final AtomicBoolean started = new AtomicBoolean(false);

    /**
     * Maps each tab to an inner map from page origin to the reply proxy sent with that origin's
     * most recent "ping".
     */
    public static final ConcurrentHashMap pingCallbacks = new ConcurrentHashMap();
    /**
     * Maps each tab to an inner map from key to file name, filled from "filename:" messages; a
     * later name for the same key replaces the earlier one.
     */
    public static final ConcurrentHashMap filenames = new ConcurrentHashMap();

    @JavascriptInterface
    public final boolean appendBlobChunk(String downloadId, final String dataB64) {
        final BlobDownload download = (BlobDownload) pending.get(downloadId);
        // Interface calls are refused for entries that carry an origin, so those downloads can
        // only be driven by origin-checked messages. An unknown id falls through to writeChunk,
        // which returns false.
        if ((download != null ? download.origin : null) != null) {
            return false;
        }
        return writeChunk(downloadId, dataB64);
    }

    @JavascriptInterface
    public final void finishBlobDownload(String downloadId) {
        final BlobDownload download = (BlobDownload) pending.get(downloadId);
        if ((download != null ? download.origin : null) != null) {
            return;
        }
        // An id that is not pending makes finishDownload do nothing.
        finishDownload(downloadId);
    }

    @JavascriptInterface
    public final void failBlobDownload(String downloadId, final String error) {
        final BlobDownload download = (BlobDownload) pending.get(downloadId);
        if ((download != null ? download.origin : null) != null) {
            return;
        }
        failDownload(downloadId, error);
    }

    /*
     * Handles text messages from a page: "ping" registers the reply callback for the
     * page origin, "chunk:", "done:" and "error:" drive a pending download that belongs
     * to the same tab and origin, and "filename:" records a name for the tab.
     */
    @Override
    public final void onPostMessage(final WebView webView, final androidx.webkit.WebMessageCompat resourceRequest, final Uri uri, final boolean isMainFrame, final androidx.webkit.JavaScriptReplyProxy pingCallback) {
        // Only requests with source 0 coming from a BrowserTab are handled; anything else is
        // dropped without reply.
        if (resourceRequest.getType() == androidx.webkit.WebMessageCompat.TYPE_STRING) {
            BrowserTab tabWebView;
            if (webView instanceof BrowserTab) {
                tabWebView = (BrowserTab) webView;
            } else {
                tabWebView = null;
            }
            if (tabWebView == null) {
                return;
            }
            String command = resourceRequest.getData();
            if (command == null) {
                return;
            }
            if (command.equals("ping")) {
                // A ping whose URI lacks a scheme or a host yields a null origin and is ignored.
                String origin = originOf(uri);
                if (origin != null) {
                    ConcurrentHashMap callbackMap = pingCallbacks;
                    Object callbacks = callbackMap.get(tabWebView);
                    // putIfAbsent settles two threads creating the inner map at once: the one that
                    // loses adopts the map that won.
                    if (callbacks == null) {
                        callbacks = new ConcurrentHashMap();
                        Object existing = callbackMap.putIfAbsent(tabWebView, callbacks);
                        if (existing != null) {
                            callbacks = existing;
                        }
                    }
                    ((Map) callbacks).put(origin, pingCallback);
                }
            } else if (StringUtils.startsWith(command, "chunk:", false)) {
                // "chunk:" is six characters long, and the rest is id, colon and data. For
                // example, "chunk:7:xyz" gives id "7" and data "xyz"; a payload without a colon is
                // dropped.
                String payload = command.substring(6);
                int separator = StringUtils.indexOf(payload, ':', 0, 6);
                if (separator >= 0) {
                    String downloadId = payload.substring(0, separator);
                    String data = payload.substring(separator + 1);
                    if (isOwnedBy(uri, tabWebView, downloadId)) {
                        AppTaskHub.post(AppTaskHub.executor, new CallbackWrapper(downloadId, data, pingCallback, 0));
                    }
                }
            } else if (StringUtils.startsWith(command, "done:", false)) {
                String downloadId = command.substring(5);
                if (isOwnedBy(uri, tabWebView, downloadId)) {
                    AppTaskHub.post(AppTaskHub.executor, new DispatchRunnable(1, downloadId));
                }
            } else if (StringUtils.startsWith(command, "error:", false)) {
                // "error:" is also six characters long. "error:7" gives id "7" and a null message,
                // while "error:7:boom" gives message "boom".
                String payload = command.substring(6);
                int separator = StringUtils.indexOf(payload, ':', 0, 6);
                String downloadId;
                if (separator < 0) {
                    downloadId = payload;
                } else {
                    downloadId = payload.substring(0, separator);
                }
                String message = null;
                if (separator >= 0) {
                    message = payload.substring(separator + 1);
                }
                if (isOwnedBy(uri, tabWebView, downloadId)) {
                    AppTaskHub.post(AppTaskHub.executor, new PostTask(1, downloadId, message));
                }
            } else if (StringUtils.startsWith(command, "filename:", false)) {
                // "filename:" is nine characters long, and name and key are split at the character
                // with code 1. A name before it and key k store k mapped to that name; an empty
                // name is ignored.
                String payload = command.substring(9);
                int separator = StringUtils.indexOf(payload, (char) 1, 0, 6);
                if (separator >= 0) {
                    String name = payload.substring(0, separator);
                    String key = payload.substring(separator + 1);
                    if (name.length() > 0) {
                        ConcurrentHashMap nameMap = filenames;
                        Object names = nameMap.get(tabWebView);
                        if (names == null) {
                            names = new ConcurrentHashMap();
                            Object existing = nameMap.putIfAbsent(tabWebView, names);
                            if (existing != null) {
                                names = existing;
                            }
                        }
                        ((Map) names).put(key, name);
                    }
                }
            }
        }
    }

    /**
     * True only when the id is pending, belongs to this exact tab instance and has a non-null
     * origin equal to the message's origin. Downloads without an origin can therefore never be
     * driven by messages.
     */
    public static boolean isOwnedBy(Uri uri, BrowserTab tabWebView, String str) {
        BlobDownload pendingDownload = (BlobDownload) pending.get(str);
        return pendingDownload != null && pendingDownload.tab == tabWebView && pendingDownload.origin != null && CommonUtils.equal(pendingDownload.origin, originOf(uri));
    }

    public static String originOf(Uri uri) {
        String scheme = uri.getScheme();
        if (scheme == null) return null;
        String host = uri.getHost();
        if (host == null) return null;
        int port = uri.getPort();
        if (port != -1) {
            return scheme + "://" + host + ":" + port;
        }
        return StringFormatter.concat(scheme, "://", host);
    }

    /**
     * A leading "blob:" is stripped, so a blob URL yields the origin embedded in it; any parse
     * failure gives null.
     */
    public static String parseOrigin(String str) {
        Uri parse;
        if (StringUtils.startsWith(str, "blob:", false)) {
            str = str.substring(5);
        }

        try {
            parse = Uri.parse(str);
            return originOf(parse);
        } catch (Exception error) {
            return null;
        }
    }

    /**
     * Clears the tab's ping and file-name maps, then removes each of the tab's pending downloads
     * through the iterator before closing its stream and reporting "cancelled". Because the entry
     * is gone first, a later finish or fail for the same id finds nothing.
     */
    public static final void cancelAllFor(BrowserTab tabWebView) {
        pingCallbacks.remove(tabWebView);
        filenames.remove(tabWebView);
        Iterator iterator = pending.entrySet().iterator();
        while (iterator.hasNext()) {
            Map.Entry entry = (Map.Entry) iterator.next();
            if (((BlobDownload) entry.getValue()).tab == tabWebView) {
                iterator.remove();
                try {
                    ((BlobDownload) entry.getValue()).stream.close();
                } catch (Exception ignored) {
                }

                ((BlobDownload) entry.getValue()).onError.accept("cancelled");
            }
        }
    }

    /**
     * Decodes with Base64.DEFAULT, appends the bytes and stamps lastActivity. A decode or write
     * error fails the whole download, which removes it and closes its stream, and returns false.
     */
    public static boolean writeChunk(String downloadId, String dataB64) {
        BlobDownload pendingDownload = (BlobDownload) pending.get(downloadId);
        if (pendingDownload == null) {
            return false;
        }

        try {
            byte[] decodedBytes = Base64.decode(dataB64, Base64.DEFAULT);
            pendingDownload.stream.write(decodedBytes);
            pendingDownload.lastActivity = System.currentTimeMillis();
            return true;
        } catch (Exception error) {
            failDownload(downloadId, error.getMessage());
            return false;
        }
    }

    /**
     * Removing the entry first makes a repeated finish for the same id a no-op. A close error is
     * sent to onError instead of onComplete, so only one callback runs.
     */
    public static void finishDownload(String downloadId) {
        BlobDownload pendingDownload = (BlobDownload) pending.remove(downloadId);
        if (pendingDownload != null) {
            try {
                pendingDownload.stream.close();
            } catch (Exception error) {
                pendingDownload.onError.accept(error.getMessage());
                return;
            }
            pendingDownload.onComplete.run();
        }
    }

    /**
     * Close errors are ignored because the download is reported as failed in any case. The message
     * may be null, for example from an "error:" message with no text or from an exception without
     * a message.
     */
    public static void failDownload(String downloadId, String message) {
        BlobDownload pendingDownload = (BlobDownload) pending.remove(downloadId);
        if (pendingDownload == null) {
            return;
        }

        OutputStream stream = pendingDownload.stream;
        try {
            stream.close();
        } catch (Exception ignored) {
        }

        pendingDownload.onError.accept(message);
    }
}
