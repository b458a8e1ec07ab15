/*
 * Runs CacheTimeoutCleaner.run as a Kotlin coroutine state machine: invoke makes a fresh instance
 * through create and starts invokeSuspend with Unit, while label records whether the cleaner has
 * already been called.
 */
package com.jp.adblock.obfuscated;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

/**
 * The coroutine that keeps failing stalled blob downloads (CacheTimeoutCleaner), started once.
 */
public final class QueueCleanupTask extends SuspendLambda implements Function2<Object, Continuation<? super Unit>, Object> {
    private int label;

    public QueueCleanupTask(int arity, Continuation completion) {
        super(arity, completion);
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        // The scope value is not kept; arity 2 matches the two parameters of invoke.
        return new QueueCleanupTask(2, completion);
    }

    @Override
    public final Object invoke(Object scope, Continuation<? super Unit> completion) {
        return ((QueueCleanupTask) create(scope, completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        switch (label) {
            case 0: {
                ResultKt.throwOnFailure(result);
                // Set before the call so that a resume after suspension lands in case 1 instead of
                // starting the cleaner again.
                label = 1;
                Object outcome = new CacheTimeoutCleaner().run(this);
                if (outcome == IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
                    // Returning the suspension marker hands control back; the cleaner's completion
                    // later resumes this coroutine with label 1.
                    return outcome;
                }
                return Unit.INSTANCE;
            }
            case 1:
                // A failure the cleaner finished with is rethrown here; a success ends with Unit.
                ResultKt.throwOnFailure(result);
                return Unit.INSTANCE;
            default:
                throw new IllegalStateException("call to 'resume' before 'invoke' with coroutine");
        }
    }
}
