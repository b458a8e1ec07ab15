/*
 * A continuation for a suspend call to CoroutineRunner.execute that keeps that call's locals
 * across suspension points. On resume, invokeSuspend stores the result, sets the highest bit of
 * state, and re-enters execute with this continuation.
 */
package com.jp.adblock.obfuscated;

public final class DelegatingContinuation extends ContinuationImpl {
    public Object result;
    public int state;
    public final CoroutineRunner parent;
    public Resolver dataSource;
    public String key;
    public String[] keys;
    public int index;
    public int count;

    public DelegatingContinuation(CoroutineRunner repository, ContinuationImpl continuationImpl) {
        super(continuationImpl);
        this.parent = repository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.state |= Integer.MIN_VALUE;
        return CoroutineRunner.execute(this.parent, null, 0, this);
    }
}
