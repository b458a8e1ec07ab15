package com.jp.adblock.obfuscated;

import android.net.Uri;

import kotlin.text.Regex;

/** Host checks and the translate page url used when a page cannot be translated through its proxy host. */
public final class UrlHelper {
    public static final Regex HOST_PATTERN = HostWhitelist.hostPattern;
    public static final Regex IPV4_PATTERN = new Regex("^(?:(?:25[0-5]|2[0-4][0-9]|1[0-9][0-9]|[1-9]?[0-9])\\.){3}(?:25[0-5]|2[0-4][0-9]|1[0-9][0-9]|[1-9]?[0-9])$");

    private UrlHelper() {
    }

    /** The translate page showing the url in the language lang, the source language detected. */
    public static String buildUrl(String url, String lang) {
        return ViewportScripts.primaryUrl + Uri.encode(lang) + "&u=" + Uri.encode(url);
    }
}
