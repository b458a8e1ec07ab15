/*
 * Holds the state of one suspended ScrollCapture.captureTiles call: the fields keep its locals
 * between suspension points. Resuming stores the result and re-enters captureTiles with this
 * frame.
 */
package com.jp.adblock.obfuscated;

import android.graphics.Bitmap;
import kotlin.coroutines.Continuation;
import kotlin.jvm.internal.Ref.ObjectRef;

public final class BitmapDecodeContinuation extends ContinuationImpl {
    public ScrollCapture capture;
    public PixelRowFile rowFile;
    public BooleanHolder flag;
    public ObjectRef ref;
    public Mapper mapper;
    public Bitmap bitmap;
    public int intSlot0;
    public int intSlot1;
    public int intSlot2;
    public int intSlot3;
    public int intSlot4;
    public int intSlot5;
    public Object result;
    public int label;

    public BitmapDecodeContinuation(Continuation continuation2) {
        super(continuation2);
    }

    @Override
    public final Object invokeSuspend(Object payload) {
        this.result = payload;
        // Setting the sign bit of label is the Kotlin coroutine convention telling the callee that
        // it is resuming this frame, not starting a new call.
        this.label |= Integer.MIN_VALUE;
        return ScrollCapture.captureTiles(null, null, 0, 0, null, null, null, null, this);
    }
}
