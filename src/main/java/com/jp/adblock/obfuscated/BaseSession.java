package com.jp.adblock.obfuscated;

import kotlin.Unit;
import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.AbstractCoroutine;
import kotlinx.coroutines.CoroutineExceptionHandlerKt;

/**
 * A launched coroutine that returns nothing. A failure that no parent handles goes to the
 * context's exception handler, as for a coroutine started with launch.
 */
public abstract class BaseSession extends AbstractCoroutine<Unit> {
    public BaseSession(CoroutineContext parentContext, boolean active) {
        super(parentContext, true, active);
    }

    @Override
    protected boolean handleJobException(Throwable exception) {
        CoroutineExceptionHandlerKt.handleCoroutineException(getContext(), exception);
        return true;
    }
}
