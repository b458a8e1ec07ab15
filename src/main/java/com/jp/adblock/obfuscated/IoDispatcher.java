/*
 * Coroutine dispatcher, shared through the single INSTANCE, that sends every runnable to the
 * shared queue DialogHelper.deduplicate.queue and reports itself as "Dispatchers.IO".
 */
package com.jp.adblock.obfuscated;

import kotlinx.coroutines.CoroutineDispatcher;
import kotlin.coroutines.CoroutineContext;

public final class IoDispatcher extends CoroutineDispatcher {
    public static final IoDispatcher INSTANCE;


    static {
        IoDispatcher ioDispatcher = new IoDispatcher();
        INSTANCE = ioDispatcher;
    }

    @Override
    public final void dispatch(CoroutineContext context, Runnable runnable) {
        DialogHelper.deduplicate.queue.enqueue(runnable, true);
    }

    @Override
    public final CoroutineDispatcher limitedParallelism(int i) {
        ParallelismChecks.checkParallelism(i);
        // A request at or above Limits.MAX_PARALLELISM returns this dispatcher. A smaller request
        // gets the base class's limited view.
        return i >= Limits.MAX_PARALLELISM ? this : super.limitedParallelism(i);
    }

    @Override
    public final String toString() {
        return "Dispatchers.IO";
    }
}
