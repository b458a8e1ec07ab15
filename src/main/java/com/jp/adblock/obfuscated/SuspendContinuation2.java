/*
 * Continuation state for a suspended FeatureFlags.load call, holding the resumed result, a state
 * word and an ObjectRef.
 */
package com.jp.adblock.obfuscated;

import kotlin.coroutines.Continuation;
import kotlin.jvm.internal.Ref.ObjectRef;

public final class SuspendContinuation2 extends ContinuationImpl {
    public ObjectRef context;
    public Object result;
    public int state;

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Sets the sign bit of state while keeping its lower bits, then re-enters
        // FeatureFlags.load with this object.
        this.state |= Integer.MIN_VALUE;
        return FeatureFlags.load(0L, null, this);
    }

    public SuspendContinuation2(Continuation continuation) {
        super(continuation);
    }
}
