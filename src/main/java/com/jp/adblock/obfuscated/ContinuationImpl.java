package com.jp.adblock.obfuscated;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;

/**
 * Base of the app's state-machine continuations. It is Kotlin's ContinuationImpl, so resuming one
 * goes through the coroutine machinery. Subclasses override invokeSuspend, or name it resume or m;
 * invokeSuspend here calls the renamed one.
 */
public abstract class ContinuationImpl extends kotlin.coroutines.jvm.internal.ContinuationImpl {

    public ContinuationImpl(Continuation completion) {
        super(completion);
    }

    public ContinuationImpl(Continuation completion, CoroutineContext context) {
        super(completion, context);
    }

    @Override
    public Object invokeSuspend(Object result) {
        return resume(result);
    }

    public Object resume(Object result) {
        return m(result);
    }

    public Object m(Object result) {
        throw new UnsupportedOperationException("invokeSuspend has not been overridden");
    }
}
