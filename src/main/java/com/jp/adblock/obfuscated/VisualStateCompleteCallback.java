package com.jp.adblock.obfuscated;

import android.webkit.WebView;

public final class VisualStateCompleteCallback extends WebView.VisualStateCallback {
    public final EngineRecord host;
    public final QueryRunnable timeoutTask;
    public final CancellableContinuation continuation;

    public VisualStateCompleteCallback(EngineRecord host, QueryRunnable timeoutTask, CancellableContinuation continuation) {
        this.host = host;
        this.timeoutTask = timeoutTask;
        this.continuation = continuation;
    }

    /**
     * Cancels the pending timeout first, then resumes only while the continuation's state is still
     * a CallbackMarker; otherwise the completion is dropped.
     */
    @Override
    public final void onComplete(long requestId) {
        ((TabWebView)this.host.child).removeCallbacks(this.timeoutTask);
        if (this.continuation.getState() instanceof CallbackMarker) {
            Unit u = Unit.INSTANCE;
            this.continuation.resumeWith(u);
        }
    }
}
