/*
 * Reacts to a failure by getting a cancellation cause from a CancellableContinuation and, unless
 * its f field handles the cause, passing it to q and possibly r. shouldHandleImmediately always
 * returns true.
 */
package com.jp.adblock.obfuscated;

public final class ExceptionDispatchTask extends ErrorReporter {

    public final CancellableContinuation continuation;

    public ExceptionDispatchTask(CancellableContinuation continuation) {
        this.continuation = continuation;
    }

    @Override
    public final boolean shouldHandleImmediately() {
        return true;
    }

    @Override
    public final void handleException(Throwable cause) {
        Cancellable context = this.q();
        CancellableContinuation target = this.continuation;
        Throwable cancellationCause = target.t(context);
          // f is cast to du and asked only when B() is true; otherwise handled is false.
          boolean handled = target.B() ? ((du) target.f).r(cancellationCause) : false;
         if (!handled) {
             target.q(cancellationCause);
             // r() runs only when B() is false.
             if (!target.B()) {
                 target.r();
             }
         }
    }
}
