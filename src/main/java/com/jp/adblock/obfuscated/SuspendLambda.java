package com.jp.adblock.obfuscated;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;

/**
 * Base of the app's suspend lambdas written in Java (BackgroundTask, DownloadFileCoroutine...).
 * A launch or withContext of a subclass runs it as a suspend function (invoke), and every resume
 * after a suspension goes through a stdlib ContinuationImpl (ContinuationStep), so it is
 * dispatched by the context's interceptor and a finished body resumes the completion. The stdlib's
 * own SuspendLambda is not extended: it is a kotlin.Function of Object, which the raw Function2
 * of the subclasses clashes with. Subclasses name the steps as Kotlin does (invoke,
 * create(completion, value), invokeSuspend) or as runTask, createTask or l, and execute; each
 * Kotlin step here calls the renamed one.
 */
public abstract class SuspendLambda implements Continuation<Object> {
    private final Continuation<Object> completion;
    private final ContinuationStep step;

    // arity is the lambda's parameter count (receiver and completion).
    public SuspendLambda(int arity, Continuation completion) {
        this.completion = completion;
        this.step = completion == null ? null : new ContinuationStep(this::invokeSuspend, completion);
    }

    @Override
    public CoroutineContext getContext() {
        return completion.getContext();
    }

    @Override
    public void resumeWith(Object result) {
        step.intercepted().resumeWith(result);
    }

    public Continuation create(Continuation completion, Object value) {
        return createTask(completion, value);
    }

    public Continuation createTask(Continuation completion, Object value) {
        return l(completion, value);
    }

    public Continuation l(Continuation completion, Object value) {
        throw new UnsupportedOperationException("create(Continuation;Any?) has not been overridden");
    }

    public Object invoke(Object value, Object completion) {
        return runTask(value, completion);
    }

    // A fresh copy bound to the completion runs the body from its start.
    public Object runTask(Object value, Object completion) {
        SuspendLambda copy = (SuspendLambda) create((Continuation) completion, value);
        return copy.invokeSuspend(Unit.INSTANCE);
    }

    public Object invokeSuspend(Object result) {
        return execute(result);
    }

    public Object execute(Object result) {
        throw new UnsupportedOperationException("invokeSuspend has not been overridden");
    }

    @Override
    public String toString() {
        return "Continuation at " + getClass().getName();
    }
}
