package com.jp.adblock.obfuscated;

import android.os.SystemClock;

import androidx.webkit.JavaScriptReplyProxy;

/**
 * Ends a print request that came from a page: the page's throttle records when it ended, the
 * shared print lock is released if it still belongs to this print, and the page is answered
 * "printDone".
 */
public final class PrintDoneCallback implements PrintCallback {
    public final long startTime;
    public final PrintThrottle throttle;
    public final JavaScriptReplyProxy reply;

    public PrintDoneCallback(long startTime, PrintThrottle throttle, JavaScriptReplyProxy reply) {
        this.startTime = startTime;
        this.throttle = throttle;
        this.reply = reply;
    }

    @Override
    public final void run() {
        throttle.lastAttemptTime = SystemClock.elapsedRealtime();
        // A later print may have taken the lock already; only this print's own start is cleared.
        if (WebShareBridge.lastPrintTime == startTime) {
            WebShareBridge.lastPrintTime = 0L;
        }
        reply.postMessage("printDone");
    }
}
