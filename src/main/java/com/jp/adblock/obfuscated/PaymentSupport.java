package com.jp.adblock.obfuscated;

import android.webkit.WebSettings;

import androidx.webkit.internal.WebSettingsAdapter;
import androidx.webkit.internal.WebViewGlueCommunicator;

/**
 * Wraps a WebView's settings in the AndroidX adapter that reaches the WebView provider's newer
 * settings. Callers check first that the provider supports the setting they change.
 */
public final class PaymentSupport {
    private PaymentSupport() {
    }

    public static WebSettingsAdapter getAdapter(WebSettings settings) {
        return WebViewGlueCommunicator.getCompatConverter().convertSettings(settings);
    }

    public static WebSettingsAdapter wrap(WebSettings settings) {
        return getAdapter(settings);
    }
}
