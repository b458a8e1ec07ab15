package com.jp.adblock.obfuscated;

import java.net.URL;

/**
 * The answer to an upload request of the event transport: the HTTP status, where a redirect
 * points (null when none), and how long the server asks to wait before the next request.
 */
public final class HttpResult {
    public final int status;
    public final URL redirect;
    public final long nextRequestMillis;

    public HttpResult(int status, URL redirect, long nextRequestMillis) {
        this.status = status;
        this.redirect = redirect;
        this.nextRequestMillis = nextRequestMillis;
    }
}
