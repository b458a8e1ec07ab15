/*
 * A two-step coroutine state machine: it marks the loader as loading and redraws, awaits storage
 * when it is a Deferred, then clears loading and redraws again. label records where to resume, so
 * when await suspends, invokeSuspend returns COROUTINE_SUSPENDED and is later called again with
 * label 1.
 */
package com.jp.adblock.obfuscated;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.Deferred;

/**
 * Coroutine body (kind 0) that waits for the ad-block engine load and then redraws the loader
 * view. storage is the load as AdBlockHelper hands it out: a Deferred is awaited, anything else is
 * already loaded.
 */
public final class LoadCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final LoaderState state;
    public final Object storage;
    public final int kind;
    public int label;

    public LoadCoroutine(LoaderState state, Object storage, Continuation completion, int kind) {
        super(2, completion);
        // Only kind 0 exists, and any other value fails at construction.
        if (kind != 0) {
            throw new IllegalStateException("LoadCoroutine kind " + kind);
        }
        this.state = state;
        this.storage = storage;
        this.kind = kind;
    }

    @Override
    public Continuation create(Object value, Continuation completion) {
        // Copies state, storage and kind into a fresh instance, so each invoke starts a new run at
        // label 0.
        return new LoadCoroutine(state, storage, completion, kind);
    }

    @Override
    public Object invoke(Object scope, Object completion) {
        return ((LoadCoroutine) create(scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public Object invokeSuspend(Object result) {
        switch (label) {
            case 0:
                ResultKt.throwOnFailure(result);
                state.loading = true;
                state.refresh();
                if (storage instanceof Deferred) {
                    // label is set before await so that a resume after suspension enters case 1
                    // instead of repeating the start.
                    label = 1;
                    Object awaited = ((Deferred) storage).await(this);
                    if (awaited == IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
                        return awaited;
                    }
                }
                // A storage that is not a Deferred, or an await that finished without suspending,
                // goes straight to the closing redraw.
                break;
            case 1:
                // A failed await rethrows here, so loading stays true and the final refresh does
                // not run.
                ResultKt.throwOnFailure(result);
                break;
            default:
                throw new IllegalStateException("call to 'resume' before 'invoke' with coroutine");
        }
        state.loading = false;
        state.refresh();
        return Unit.INSTANCE;
    }
}
