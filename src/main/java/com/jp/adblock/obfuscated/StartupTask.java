package com.jp.adblock.obfuscated;

import android.webkit.CookieManager;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Start-up work of the main screen that waits until the screen is ready: the first call into the
 * WebView's cookie manager loads the WebView code and its cookie store, which is slow, so it is
 * done here rather than when the first tab loads.
 */
public final class StartupTask implements Runnable, Function0<Object> {
    public StartupTask() {
    }

    @Override
    public final void run() {
        try {
            CookieManager.getInstance();
        } catch (RuntimeException noWebView) {
            // A device without a usable WebView fails again, with a message, at the first tab.
        }
    }

    @Override
    public final Object invoke() {
        run();
        return Unit.INSTANCE;
    }
}
