/*
 * An OkHttp interceptor that reads level once per call, logs before and after passing the request
 * down the chain, and returns the response unchanged. A failed proceed is logged and rethrown, so
 * the caller still gets the IOException.
 */
package com.jp.adblock.obfuscated;

import android.util.Log;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Headers;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Logs each HTTP exchange of the filter-list downloads: BASIC the request line and the response
 * status, HEADERS also their headers. Bodies are never read here, so BODY logs as HEADERS.
 */
public final class LoggingInterceptor implements Interceptor {
    private static final String TAG = "FilterHttp";

    public volatile HttpLogLevel level = HttpLogLevel.NONE;

    @Override
    public Response intercept(Chain chain) throws IOException {
        // The local copy keeps one exchange on a single level even if another thread changes the
        // field during the call.
        HttpLogLevel level = this.level;
        Request request = chain.request();
        if (level == HttpLogLevel.NONE) {
            return chain.proceed(request);
        }
        // Depends on enum declaration order: HEADERS and every constant declared after it count as
        // header logging.
        boolean headers = level.compareTo(HttpLogLevel.HEADERS) >= 0;
        Log.d(TAG, "--> " + request.method() + ' ' + request.url());
        if (headers) {
            logHeaders(request.headers());
        }
        long started = System.nanoTime();
        Response response;
        try {
            response = chain.proceed(request);
        } catch (IOException e) {
            Log.d(TAG, "<-- HTTP FAILED: " + e);
            throw e;
        }
        // Time covers only chain.proceed and uses nanoTime, so wall-clock changes do not skew it.
        long ms = TimeUnit.NANOSECONDS.toMillis(System.nanoTime() - started);
        // Logs the response's own request URL, which may differ from the sent one if later
        // interceptors change it.
        Log.d(TAG, "<-- " + response.code() + ' ' + response.message() + ' ' + response.request().url() + " (" + ms + "ms)");
        if (headers) {
            logHeaders(response.headers());
        }
        return response;
    }

    private static void logHeaders(Headers headers) {
        for (int i = 0; i < headers.size(); i++) {
            String name = headers.name(i);
            // Credentials stay out of the log.
            boolean secret = name.equalsIgnoreCase("Authorization") || name.equalsIgnoreCase("Cookie")
                    || name.equalsIgnoreCase("Set-Cookie");
            // Headers are read by index, so a repeated name gets one line per value, and a
            // credential header prints a fixed mask.
            Log.d(TAG, name + ": " + (secret ? "██" : headers.value(i)));
        }
    }
}
