/*
 * Works out a download's file name, MIME type and size as a coroutine body before a DownloadPrompt
 * is shown. When the caller's metadata is incomplete, it sends a blocking GET with the caller's
 * headers. On success it takes the type, disposition, length and post-redirect URL from the
 * response. The name comes from FileNameResolver, the type is cleaned and resolved by UrlFetcher,
 * and both reach the listener on the UI thread. Each invoke runs a fresh copy built by create.
 */
package com.jp.adblock.obfuscated;

import androidx.appcompat.app.AppCompatActivity;

import android.content.Context;
import android.util.Log;
import android.webkit.URLUtil;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;
import kotlin.Unit;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class DownloadNameResolver extends SuspendLambda implements Function2 {
    public final Context $context;
    public final String $contentDisposition;
    public final long $contentLength;
    public final String $cookies;
    public final LinkedHashMap $headers;
    public final DownloadPrompt $listener;
    public final String $mimeType;
    public final String $url;

    public DownloadNameResolver(String str, String str2, long j, String str3, LinkedHashMap linkedHashMap, String str4, Context context, DownloadPrompt downloadPrompt, Continuation continuation) {
        super(2, continuation);
        this.$contentDisposition = str;
        this.$mimeType = str2;
        this.$contentLength = j;
        this.$url = str3;
        this.$headers = linkedHashMap;
        this.$cookies = str4;
        this.$context = context;
        this.$listener = downloadPrompt;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // obj is the CoroutineScope and obj2 the completion; the fresh copy runs with Unit as its
        // resumed value.
        return ((DownloadNameResolver) create((Continuation) obj2, (CoroutineScope) obj)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation create(Continuation completion, Object obj) {
        Context context = this.$context;
        DownloadPrompt downloadPrompt = this.$listener;
        return new DownloadNameResolver(this.$contentDisposition, this.$mimeType, this.$contentLength, this.$url, this.$headers, this.$cookies, context, downloadPrompt, completion);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CosmeticBridge.throwOnFailure(obj);
        // The length sits in a mutable holder because the server probe may replace it, and the
        // same holder is handed to the UI-thread task.
        LongHolder contentLengthRef = new LongHolder();
        contentLengthRef.value = this.$contentLength;
        String contentDisposition = this.$contentDisposition;
        String mimeType = this.$mimeType;
        String str = this.$url;
        String url = str;
        // Ask the server only when the disposition is missing and the type or the size is still unknown
        if ((contentDisposition == null || StringUtils.isBlank(contentDisposition)) && (mimeType == null || mimeType.length() == 0 || contentLengthRef.value <= 0) && URLUtil.isNetworkUrl(str)) {
            try {
                okhttp3.Request.Builder urlRequest = new okhttp3.Request.Builder();
                urlRequest.url(str);
                // Asking for an unencoded body stops OkHttp from adding gzip transparently, so
                // Content-Length gives the real file size rather than a compressed one.
                urlRequest.addHeader("Accept-Encoding", "identity");
                for (Map.Entry entry : (Set<Map.Entry>) this.$headers.entrySet()) {
                    urlRequest.addHeader((String) entry.getKey(), (String) entry.getValue());
                }
                OkHttpClient client = (OkHttpClient) FileNameResolver.script.getValue();
                okhttp3.Request okRequestUrl = urlRequest.build();
                client.getClass();
                okhttp3.Response execute = client.newCall(okRequestUrl).execute();
                try {
                    okhttp3.Headers headers = execute.headers();
                    if (execute.isSuccessful()) {
                        // On success the disposition and type replace the caller's values even
                        // when the headers are absent, which leaves them null.
                        contentDisposition = headers.get("Content-Disposition");
                        mimeType = headers.get("Content-Type");
                        String responseValue = headers.get("Content-Length");
                        Long rawLength;
                        long length;
                        // Only a value that parses in base 10 replaces the length: "2048" gives
                        // 2048, while a missing or non-numeric header keeps the caller's value.
                        if (responseValue != null && (rawLength = NumberParser.parseLong(10, responseValue)) != null) {
                            length = rawLength;
                        } else {
                            length = contentLengthRef.value;
                        }
                        contentLengthRef.value = length;
                        // The final request's URL reflects any redirects OkHttp followed, so the
                        // name is derived from the last location.
                        url = execute.request().url().toString();
                    }
                } catch (Throwable th) {
                    try {
                        throw th;
                    } catch (Throwable th2) {
                        DialogHelper.closeSafely(execute, th);
                        throw th2;
                    }
                }
                try {
                    execute.close();
                } catch (Exception exc) {
                    Log.w("MyDownloadParser", "Could not ask the server about " + str, exc);
                }
            } catch (Exception e) {
                Log.w("MyDownloadParser", "Could not ask the server about " + str, e);
                // Any failure restores the caller's URL for naming; the disposition, type and
                // length gathered so far are kept.
                url = str;
            }
        }
        String originalString = this.$url;
        String originalName = url;
        try {
            // The fallback name "download" is used if FileNameResolver throws for any reason.
            originalString = FileNameResolver.resolveFileName(contentDisposition, this.$cookies, originalName, mimeType);
        } catch (Exception exc4) {
            Log.e("MyDownloadParser", "Failed to name the download from " + originalString, exc4);
            originalString = "download";
        }
        String trimmed = mimeType == null ? null : StringUtils.trim(StringUtils.substringBefore(mimeType, ';')).toString();
        if (trimmed == null) {
            trimmed = "";
        }
        String mimeType3 = trimmed.length() == 0 ? "*/*" : trimmed;
        String resolveDisposition = UrlFetcher.resolveMimeType(originalString, mimeType3);
        Context context = this.$context;
        // context must be an AppCompatActivity; any other Context fails the cast.
        context.getClass();
        ((AppCompatActivity) context).runOnUiThread(new BackgroundTask2(this.$listener, originalString, resolveDisposition, contentLengthRef, 3));
        return Unit.INSTANCE;
    }
}
