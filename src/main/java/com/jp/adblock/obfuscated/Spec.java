package com.jp.adblock.obfuscated;

import com.jp.commons.preference.MyPrefMgr;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Interceptor of the client that asks servers about downloads (ConfigSupplier kind 9): a request
 * without a User-Agent gets the browser's mobile one, so the server answers as it did to the page.
 */
public final class Spec implements Interceptor {
    public static final Spec DEFAULT = new Spec();

    private Spec() {
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        if (request.header("User-Agent") == null) {
            request = request.newBuilder().header("User-Agent", MyPrefMgr.getMobileUserAgentString()).build();
        }
        return chain.proceed(request);
    }
}
