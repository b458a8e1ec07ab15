/*
 * Timeout that passes each call through to a replaceable IoTimeout in delegate. Holders of this
 * object keep one reference while the real timeout can be swapped. delegate must be assigned
 * before any method runs, since each override dereferences it without a check.
 */
package com.jp.adblock.obfuscated;

import java.io.InterruptedIOException;
import java.util.concurrent.TimeUnit;

public final class ForwardingTimeout extends IoTimeout {
    public IoTimeout delegate;

    public ForwardingTimeout() {
    }

    @Override
    public final IoTimeout clearTimeout() {
        return delegate.clearTimeout();
    }

    @Override
    public final IoTimeout clearDeadline() {
        return delegate.clearDeadline();
    }

    @Override
    public final long deadlineNanos() {
        return delegate.deadlineNanos();
    }

    @Override
    public final IoTimeout setDeadlineNanos(long durationMillis) {
        // The value is handed over unchanged, so its unit is whatever the delegate's
        // setDeadlineNanos expects, whatever the parameter name says.
        return delegate.setDeadlineNanos(durationMillis);
    }

    @Override
    public final boolean hasDeadline() {
        return delegate.hasDeadline();
    }

    @Override
    public final void throwIfReached() throws InterruptedIOException {
        delegate.throwIfReached();
    }

    @Override
    public final IoTimeout setTimeout(long timeout, TimeUnit unit) {
        TimeUnit milliseconds = TimeUnit.MILLISECONDS;
        milliseconds.getClass();
        return delegate.setTimeout(timeout, unit);
    }
}
