/*
 * Runs a loader off the main thread, then hands its outcome back on the main dispatcher, as a
 * two-step coroutine state machine. invoke builds a fresh copy through create and starts
 * invokeSuspend. invokeSuspend switches to the background dispatcher, catches whatever the loader
 * throws into a {value, failure} pair, then switches to the main dispatcher to call either
 * onSuccess or onError. label records where a resumed call continues: 0 start, 1 background step
 * done, 2 delivery done.
 */
package com.jp.adblock.obfuscated;

import java.util.concurrent.Callable;
import java.util.function.Consumer;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineDispatcher;

/**
 * Coroutine body of a background load (kind 0): loader runs on the background dispatcher, then its
 * result goes to onSuccess, or what it threw to onError, on the main dispatcher.
 */
public final class BackgroundJob extends SuspendLambda implements Function2<Object, Object, Object> {
    public final CoroutineDispatcher background;
    public final CoroutineDispatcher main;
    public final Callable loader;
    public final Consumer onSuccess;
    public final Consumer onError;
    public final int kind;
    /**
     * Advanced before each suspension point, so a resume re-enters at the right case.
     */
    public int label;

    public BackgroundJob(CoroutineDispatcher background, CoroutineDispatcher main, Callable loader,
            Consumer onSuccess, Consumer onError, Continuation completion, int kind) {
        super(2, completion);
        // Only kind 0 is handled; any other value fails at construction.
        if (kind != 0) {
            throw new IllegalStateException("BackgroundJob kind " + kind);
        }
        this.background = background;
        this.main = main;
        this.loader = loader;
        this.onSuccess = onSuccess;
        this.onError = onError;
        this.kind = kind;
    }

    @Override
    public Continuation create(Object value, Continuation completion) {
        // Each start gets its own copy, so its label begins at 0.
        return new BackgroundJob(background, main, loader, onSuccess, onError, completion, kind);
    }

    @Override
    public Object invoke(Object scope, Object completion) {
        return ((BackgroundJob) create(scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public Object invokeSuspend(Object result) {
        Object suspended = IntrinsicsKt.getCOROUTINE_SUSPENDED();
        switch (label) {
            case 0:
                ResultKt.throwOnFailure(result);
                // Set before withContext: if it suspends, the resumed call arrives here with label
                // 1 and the pair as result.
                label = 1;
                result = BuildersKt.withContext(background, new Function2() {
                    @Override
                    public Object invoke(Object scope, Object continuation) {
                        // { value, failure }: exactly one of them is set.
                        try {
                            return new Object[]{loader.call(), null};
                        } catch (Throwable failure) {
                            return new Object[]{null, failure};
                        }
                    }
                }, this);
                if (result == suspended) {
                    return suspended;
                }
                break;
            case 1:
                // A failed or cancelled background step rethrows here, so neither callback runs.
                ResultKt.throwOnFailure(result);
                break;
            case 2:
                ResultKt.throwOnFailure(result);
                return Unit.INSTANCE;
            default:
                throw new IllegalStateException("call to 'resume' before 'invoke' with coroutine");
        }
        final Object[] outcome = (Object[]) result;
        label = 2;
        Object delivered = BuildersKt.withContext(main, new Function2() {
            @Override
            public Object invoke(Object scope, Object continuation) {
                // A loader returning null yields {null, null}, so onSuccess gets null; one
                // throwing an IOException yields {null, e} and goes to onError.
                if (outcome[1] != null) {
                    onError.accept(outcome[1]);
                } else {
                    onSuccess.accept(outcome[0]);
                }
                return Unit.INSTANCE;
            }
        }, this);
        if (delivered == suspended) {
            return suspended;
        }
        return Unit.INSTANCE;
    }
}
