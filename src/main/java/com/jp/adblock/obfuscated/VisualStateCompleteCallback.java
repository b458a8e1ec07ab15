package com.jp.adblock.obfuscated;

import android.webkit.WebView;
import kotlin.Unit;
import kotlinx.coroutines.CancellableContinuation;

public final class VisualStateCompleteCallback extends WebView.VisualStateCallback {
    public final ScrollCapture host;
    public final Runnable timeoutTask;
    public final CancellableContinuation continuation;

    public VisualStateCompleteCallback(ScrollCapture host, Runnable timeoutTask, CancellableContinuation continuation) {
        this.host = host;
        this.timeoutTask = timeoutTask;
        this.continuation = continuation;
    }

    /**
     * Cancels the pending timeout first, then resumes only while the continuation is still active
     * (not completed or cancelled); otherwise the completion is dropped.
     */
    @Override
    public final void onComplete(long requestId) {
        ((BrowserTab)this.host.child).removeCallbacks(this.timeoutTask);
        if (this.continuation.isActive()) {
            Unit u = Unit.INSTANCE;
            this.continuation.resumeWith(u);
        }
    }
}
