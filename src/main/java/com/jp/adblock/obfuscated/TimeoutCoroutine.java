/*
 * Coroutine that carries a timeout in milliseconds. When run as a Runnable, it cancels itself with
 * a TimeoutFailure whose message states the timeout and, when the context holds a NamedContext,
 * the coroutine's name.
 */
package com.jp.adblock.obfuscated;

import java.util.Objects;
import kotlin.coroutines.CoroutineContext;

public final class TimeoutCoroutine extends AbstractCoroutine implements Runnable {

    public final long timeoutMillis;

    public TimeoutCoroutine(long timeoutMillis, ContinuationImpl continuationImpl) {
        super(continuationImpl, (CoroutineContext) Objects.requireNonNull(continuationImpl.context));
        this.timeoutMillis = timeoutMillis;
    }

    @Override
    public final String describe() {
        // Appends the timeout to the parent description; for 500 it adds (timeMillis=500).
        return super.describe() + "(timeMillis=" + this.timeoutMillis + ')';
    }

    @Override
    public final void run() {
        CoroutineContext context = this.context;
        RequestDbHelper.asDispatcher(context);
        NamedContext namedContext = (NamedContext) context.get(NamedContext.KEY);
        String value = namedContext != null ? namedContext.name : null;
        String thisValue = "Timed out waiting for " + this.timeoutMillis + " ms";
        if (value != null) {
            StringBuilder r = StringFormatter.newBuilder("Coroutine \"", value, "\" ");
            // With a name present, the first letter of the message is lowercased so that it
            // continues the builder, which begins with the quoted name.
            if (thisValue.length() > 0) {
                thisValue = Character.toLowerCase(thisValue.charAt(0)) + thisValue.substring(1);
            }
            r.append(thisValue);
            thisValue = r.toString();
        }
        cancelWith(new TimeoutFailure(thisValue, this));
    }
}
