/*
 * Holds the saved locals and progress of a suspended ScrollCapture.captureScrollingPage call, kept
 * in fields so the call can carry on after it suspends. resume records the incoming value in
 * result and sets the sign bit of resultFlags. It then calls captureScrollingPage again, passing
 * this object as the continuation and null, zero or false for every other argument.
 */
package com.jp.adblock.obfuscated;

import kotlin.jvm.internal.Ref.ObjectRef;
import kotlin.coroutines.Continuation;

public final class ContinuationState extends ContinuationImpl {
    public PixelRowFile animator;
    public float endValue;
    public BooleanHolder finalState;
    public int firstIndex;
    public int frameIndex;
    public Mapper callback;
    public BooleanHolder endState;
    public Object result;
    public int lastIndex;
    public int columnCount;
    public boolean isRunning;
    public int total;
    public int offset;
    public int resultFlags;
    public int count;
    public ObjectRef target;
    public boolean isReversed;
    public long startTime;
    public long duration;
    public FrameAnimator interpolator;
    public boolean isCancelled;
    public float progress;
    public int rowCount;
    public float velocityX;
    public BooleanHolder startState;
    public float startValue;
    /**
     * The ScrollCapture whose captureScrollingPage is re-entered every time resume runs.
     */
    public final ScrollCapture owner;
    public float velocityY;

    public ContinuationState(ScrollCapture owner, Continuation continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object resume(Object result) {
        // Stores the result, flags the resumption and re-enters the suspended call
        this.result = result;
        // Sets the sign bit with 0x80000000 and leaves the lower bits of resultFlags as they were.
        this.resultFlags |= 0x80000000;
        return owner.captureScrollingPage(null, 0, false, 0, null, null, this);
    }
}
