/*
 * Receives a string result, normalises it, and passes it together with the stored download details
 * to the handler's requestDownloadPermission, always with true as the last argument.
 */
package com.jp.adblock.obfuscated;

import android.text.TextUtils;
import android.webkit.ValueCallback;

public final class UrlValueCallback implements ValueCallback {

    public final DownloadHandler handler;

    public final long contentLength;

    public final String url;

    public final String userAgent;

    public final String contentDisposition;

    public final String mimeType;

    public UrlValueCallback(DownloadHandler downloadHandler, String url, String userAgent, String contentDisposition, String mimeType, long contentLength) {
        this.handler = downloadHandler;
        this.contentLength = contentLength;
        this.url = url;
        this.userAgent = userAgent;
        this.contentDisposition = contentDisposition;
        this.mimeType = mimeType;
    }

    @Override
    public final void onReceiveValue(Object obj) {
        String str = (String) obj;
        // Null or empty input becomes the empty string; otherwise every double quote is removed.
        // For example, a quoted file.pdf becomes file.pdf, and a quoted null becomes null, which
        // the next check turns into the empty string.
        String replaceAll = TextUtils.isEmpty(str) ? "" : str.replaceAll("\"", "");
        if (replaceAll.equalsIgnoreCase("null")) {
            replaceAll = "";
        }
        long length = this.contentLength;
        this.handler.requestDownloadPermission(this.url, this.userAgent, this.contentDisposition, this.mimeType, length, replaceAll, true);
    }
}
