/*
 * A ValueCallback that wipes WebView-wide data on each result: it flushes cookies, deletes all
 * WebStorage and clears saved form data and HTTP auth credentials. It then counts itself done on
 * an AtomicInteger that several callbacks can share, and onComplete.notifyDone fires when the
 * count equals pendingCallbacks.
 */
package com.jp.adblock.obfuscated;

import android.webkit.CookieManager;
import android.webkit.ValueCallback;
import android.webkit.WebStorage;
import android.webkit.WebViewDatabase;

import java.util.concurrent.atomic.AtomicInteger;

public final class StorageClearCallback implements ValueCallback {
    public final ErrorSink onComplete;
    public final int pendingCallbacks;
    public final AtomicInteger pendingCount;
    public final TabManager tabManager;

    public StorageClearCallback(TabManager tabManager, AtomicInteger atomicInteger, int pendingCallbacks, ErrorSink errorSink) {
        this.tabManager = tabManager;
        this.pendingCount = atomicInteger;
        this.pendingCallbacks = pendingCallbacks;
        this.onComplete = errorSink;
    }

    @Override
    public final void onReceiveValue(Object obj) {
        Boolean value = (Boolean) obj;
        CookieManager.getInstance().flush();
        WebStorage.getInstance().deleteAllData();
        WebViewDatabase webViewDatabase = WebViewDatabase.getInstance(this.tabManager.mainActivity);
        webViewDatabase.clearFormData();
        webViewDatabase.clearHttpAuthUsernamePassword();
        AtomicInteger atomicInteger = this.pendingCount;
        // Example: with pendingCallbacks 3 and a counter starting at 0, the third result brings it
        // to 3 and notifies. The clears above run on every result, not just the last one.
        atomicInteger.incrementAndGet();
        // Signal completion once every pending callback has reported back.
        if (this.pendingCallbacks == atomicInteger.get()) {
            this.onComplete.notifyDone();
        }
    }
}
