package com.jp.adblock.obfuscated;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Response;

/**
 * Network interceptor of the HTTP client built by ServiceInitTask kind 0. It sends each request
 * on unchanged and returns the network response as is.
 */
public final class RequestInterceptor implements Interceptor {
    public static final RequestInterceptor INSTANCE = new RequestInterceptor();

    private RequestInterceptor() {
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        return chain.proceed(chain.request());
    }
}
