/*
 * Holds the suspended state of AdBlockController.load. The fields keep load's local values across
 * a suspension, and resume() calls load again with this object so that it can carry on from where
 * it stopped.
 */
package com.jp.adblock.obfuscated;

import android.content.Context;

import com.jp.adblock.AdBlockController;

import java.io.File;
import java.util.List;
import kotlin.coroutines.Continuation;

public final class ControllerLoadContinuation extends ContinuationImpl {
    public File file;
    public BookmarkEntry entry;
    public int index;
    public final AdBlockController controller;
    public Object result;
    public int loadState;
    public Context context;
    public List files;

    public ControllerLoadContinuation(AdBlockController cat, Continuation continuation) {
        super(continuation);
        this.controller = cat;
    }

    @Override // com.jp.adblock.obfuscated.ContinuationImpl
    public final Object resume(Object obj) {
        this.result = obj;
        // The top bit marks that load is re-entered from this continuation.
        this.loadState |= Integer.MIN_VALUE;
        // The null and zero arguments are placeholders; load takes its real state from this
        // continuation's fields.
        return this.controller.load(null, null, 0, this);
    }
}
