/*
 * Holds the state of one suspended call into ResultOwner.resume: resumeStep stores the value it
 * was resumed with, sets the sign bit of state and calls resume again with this frame.
 */
package com.jp.adblock.obfuscated;

public final class ResultContinuation extends CoroutineFrame {
    public int label;
    public Object result;
    public final ResultOwner owner;
    public int state;

    public ResultContinuation(ResultOwner resultOwner, CoroutineFrame continuation) {
        super(continuation);
        this.owner = resultOwner;
    }

    @Override
    public final Object resumeStep(Object obj) {
        this.result = obj;
        this.state |= Integer.MIN_VALUE;
        return this.owner.resume(null, null, this);
    }
}
