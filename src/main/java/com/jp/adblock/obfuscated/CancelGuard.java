package com.jp.adblock.obfuscated;

import java.util.concurrent.atomic.AtomicBoolean;
import java.util.function.Consumer;

import kotlin.Unit;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.CompletableDeferred;
import kotlinx.coroutines.CoroutineDispatcher;

/**
 * Receives the tabs read during a restore. Each added item is handed to the consumer on the
 * dispatcher, in order; complete() then completes the deferred there, after the items. Once
 * handled (completed or failed), later items are dropped.
 */
public final class CancelGuard {
    public final AtomicBoolean handled;
    public final CoroutineDispatcher dispatcher;
    public final Consumer consumer;
    public final CompletableDeferred deferred;
    /** Set by a caller that runs its action once only. */
    public boolean cancelled;

    public CancelGuard(AtomicBoolean handled, CoroutineDispatcher dispatcher, Consumer consumer, CompletableDeferred deferred) {
        this.handled = handled;
        this.dispatcher = dispatcher;
        this.consumer = consumer;
        this.deferred = deferred;
    }

    public final void add(Object item) {
        if (handled.get()) {
            return;
        }
        dispatcher.dispatch(EmptyCoroutineContext.INSTANCE, () -> {
            if (!handled.get()) {
                consumer.accept(item);
            }
        });
    }

    public final void complete() {
        dispatcher.dispatch(EmptyCoroutineContext.INSTANCE, () -> {
            if (handled.compareAndSet(false, true)) {
                deferred.complete(Unit.INSTANCE);
            }
        });
    }
}
