package com.jp.adblock.obfuscated;

/**
 * Refreshes the downloaded copy of Readability.js (see BackgroundTask kind 7): the HTTP client it
 * downloads with is made on first use and shared.
 */
public final class ReadabilityJsUpdater {
    /** An OkHttpClient that retries on connection failure and follows redirects. */
    public static final LazyValue clientLazy = new LazyValue(new ConfigSupplier(1));

    private ReadabilityJsUpdater() {
    }
}
