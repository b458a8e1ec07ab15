/*
 * A continuation that, when resumed, stores the result, sets a flag on itself and calls the outer
 * runner's run again with itself as the state.
 */
package com.jp.adblock.obfuscated;

public final class ResumeState extends SuspendContinuation {
    public Object result;

    public int labelBits;
    public final CoroutineRunner outer;
    public ErrorInfo owner;

    public ResumeState(CoroutineRunner outer, SuspendContinuation completion) {
        super(completion);
        this.outer = outer;
    }

    @Override
    public final Object resumeWith(Object obj) {
        this.result = obj;
        // Setting the sign bit marks the call as resumed and keeps the low bits, e.g. 1 becomes
        // 0x80000001.
        this.labelBits |= Integer.MIN_VALUE;
        return this.outer.run(this);
    }
}
