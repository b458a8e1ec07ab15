package com.jp.adblock.obfuscated;

import android.webkit.CookieManager;

import androidx.webkit.WebViewFeature;

import java.util.ArrayList;
import java.util.List;

/** WebView feature checks and the cookies a page sees. */
public final class FeatureFlags {
    private FeatureFlags() {
    }

    /** Whether the installed WebView supports the androidx.webkit feature (a WebViewFeature name). */
    public static boolean isEnabled(String feature) {
        return WebViewFeature.isFeatureSupported(feature);
    }

    public static boolean isFeatureSupported(String feature) {
        return WebViewFeature.isFeatureSupported(feature);
    }

    /** The cookies sent with the url, each as "name=value"; none gives an empty list. */
    public static List<String> getCookies(CookieManager cookieManager, String url) {
        ArrayList<String> cookies = new ArrayList<>();
        String header = cookieManager.getCookie(url);
        if (header != null) {
            for (String part : header.split(";")) {
                String cookie = part.trim();
                if (!cookie.isEmpty()) {
                    cookies.add(cookie);
                }
            }
        }
        return cookies;
    }
}
