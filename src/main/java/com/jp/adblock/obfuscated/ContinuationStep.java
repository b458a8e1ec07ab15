package com.jp.adblock.obfuscated;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.jvm.functions.Function1;

/**
 * The stdlib continuation behind each resume of a SuspendLambda or CoroutineLambda: it is
 * intercepted by the context's dispatcher, runs the lambda's invokeSuspend (body), and on a result
 * other than the suspend marker resumes the lambda's completion.
 */
final class ContinuationStep extends ContinuationImpl {
    private final Function1<Object, Object> body;

    ContinuationStep(Function1<Object, Object> body, Continuation<Object> completion) {
        super(completion);
        this.body = body;
    }

    @Override
    protected Object invokeSuspend(Object result) {
        return body.invoke(result);
    }
}
