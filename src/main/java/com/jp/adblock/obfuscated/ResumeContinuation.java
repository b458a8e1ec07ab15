/*
 * Continuation that re-enters CoroutineRunner.run each time it is resumed, carrying its own label,
 * value and result fields as the suspended state.
 */
package com.jp.adblock.obfuscated;

public final class ResumeContinuation extends ContinuationImpl {
    public Object value;
    public int label;
    public final CoroutineRunner owner;
    public Object result;

    public ResumeContinuation(CoroutineRunner coroutineRunner, ContinuationImpl continuation) {
        super(continuation);
        owner = coroutineRunner;
    }

    @Override
    public final Object m(Object result) {
        this.result = result;
        // Sets the sign bit of label while keeping its lower bits, before the state is handed back
        // to run.
        label |= Integer.MIN_VALUE;
        return CoroutineRunner.run(owner, null, this);
    }
}
