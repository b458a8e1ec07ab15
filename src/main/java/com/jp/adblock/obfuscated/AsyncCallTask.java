/*
 * Runs one HTTP call on the current thread and reports the outcome to a callback, calling either
 * onResponse or onFailure but never both. The signalledCallback flag separates a failure of the
 * call from a failure inside onResponse. Non-IO throwables cancel the call, and interrupts end the
 * task quietly.
 */
package com.jp.adblock.obfuscated;

import android.util.Log;

import java.io.IOException;
import java.util.concurrent.atomic.AtomicInteger;

public final class AsyncCallTask implements Runnable {
    public final HttpCall call;

    public final DecorViewWrapper responseCallback;

    public volatile AtomicInteger callCount;

    public AsyncCallTask(HttpCall call, DecorViewWrapper responseCallback) {
        this.call = call;
        this.responseCallback = responseCallback;
        this.callCount = new AtomicInteger(0);
    }

    @Override
    public final void run() {
        // The thread carries the redacted request URL in its name while the call runs; the outer
        // finally puts the old name back even when the body rethrows.
        var threadName = "OkHttp " + ((RequestUrl) call.originalRequest.url).redact();
        Thread currentThread = Thread.currentThread();
        String oldName = currentThread.getName();
        currentThread.setName(threadName);

        try {
            call.timeout.enter();
            boolean signalledCallback = false;
            try {
                // The call declares no checked exceptions; this lets the
                // IOException handler below compile.
                if (false) {
                    throw (IOException) null;
                }
                var response = call.getResponseWithInterceptorChain();
                // Set before onResponse, so an exception thrown by the callback itself is not
                // reported back to the same callback as a call failure.
                signalledCallback = true;
                this.responseCallback.onResponse(call, response);
            } catch (IOException e) {
                if (signalledCallback) {
                    Log.i("OkHttp", "Callback failure for " + HttpCall.toLoggableString(call), e);
                } else {
                    this.responseCallback.onFailure(call, e);
                }
            } catch (Throwable t) {
                // Any other throwable cancels the call. The callback hears of it as an IOException
                // with the original as cause, unless onResponse already ran.
                call.cancel();
                if (!signalledCallback) {
                    IOException canceledException = new IOException("canceled due to " + t);
                    canceledException.initCause(t);
                    this.responseCallback.onFailure(call, canceledException);
                }
                // Interrupts are swallowed after the flag is restored; other throwables propagate
                // out of run.
                if (t instanceof InterruptedException) {
                    // Restore the interrupted status because we caught InterruptedException
                    Thread.currentThread().interrupt();
                    return;
                }
                throw t;
            } finally {
                // Runs on every exit path, the interrupt return and the rethrow included, passing
                // the dispatcher and this task to ErrorInfo.finished.
                ErrorInfo.finished(call.client.dispatcher, null, null, this, 3);
            }
        } finally {
            currentThread.setName(oldName);
        }
    }
}
