package com.jp.adblock.obfuscated;

import android.webkit.ValueCallback;
import kotlinx.coroutines.CancellableContinuation;

public final class JsResultCallback implements ValueCallback {
    public final CancellableContinuation owner;

    public JsResultCallback(CancellableContinuation owner) {
        this.owner = owner;
    }

    /**
     * The value must be a String. It resumes the continuation only while that is still active, and
     * is dropped otherwise.
     */
    @Override
    public final void onReceiveValue(Object obj) {
        String str = (String) obj;
        CancellableContinuation continuation = this.owner;
        if (continuation.isActive()) {
            continuation.resumeWith(str);
        }
    }
}
