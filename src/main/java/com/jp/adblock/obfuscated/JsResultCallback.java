package com.jp.adblock.obfuscated;

import android.webkit.ValueCallback;

public final class JsResultCallback implements ValueCallback {
    public final CancellableContinuation owner;

    public JsResultCallback(CancellableContinuation owner) {
        this.owner = owner;
    }

    /**
     * The value must be a String. It is passed to g only while w() is a CallbackMarker, and is
     * dropped otherwise.
     */
    @Override
    public final void onReceiveValue(Object obj) {
        String str = (String) obj;
        CancellableContinuation continuation = this.owner;
        if (continuation.w() instanceof CallbackMarker) {
            continuation.g(str);
        }
    }
}
