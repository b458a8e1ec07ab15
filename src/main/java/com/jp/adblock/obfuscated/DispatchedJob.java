package com.jp.adblock.obfuscated;

import java.util.concurrent.atomic.AtomicIntegerFieldUpdater;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlinx.coroutines.CompletionStateKt;
import kotlinx.coroutines.internal.DispatchedContinuationKt;
import kotlinx.coroutines.internal.ScopeCoroutine;

/**
 * A block started on another dispatcher for a caller that waits for it. decision is 0 while
 * undecided, 1 once the caller suspended and 2 once the result came first; only a suspended
 * caller is resumed through its own dispatcher.
 */
public final class DispatchedJob extends ScopeCoroutine<Object> {
    public static final AtomicIntegerFieldUpdater<DispatchedJob> decisionUpdater =
            AtomicIntegerFieldUpdater.newUpdater(DispatchedJob.class, "decision");
    public volatile int decision;

    public DispatchedJob(Continuation completion, CoroutineContext context) {
        super(context, completion);
    }

    public Object getState() {
        return getState$kotlinx_coroutines_core();
    }

    @Override
    protected void afterCompletion(Object state) {
        afterResume(state);
    }

    @Override
    protected void afterResume(Object state) {
        while (true) {
            int current = decision;
            if (current == 0) {
                // The result is here before the caller suspended: it reads it directly.
                if (decisionUpdater.compareAndSet(this, 0, 2)) {
                    return;
                }
            } else if (current == 1) {
                break;
            } else {
                throw new IllegalStateException("Already resumed");
            }
        }
        DispatchedContinuationKt.resumeCancellableWith(IntrinsicsKt.intercepted(uCont),
                CompletionStateKt.recoverResult(state, uCont));
    }
}
