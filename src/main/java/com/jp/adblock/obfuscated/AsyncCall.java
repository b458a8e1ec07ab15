package com.jp.adblock.obfuscated;

import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.AbstractCoroutine;

/**
 * The coroutine that launchAsync starts: a child job of its context whose block runs once start is
 * called, or at once when created active.
 */
public final class AsyncCall extends AbstractCoroutine<Object> {
    public AsyncCall(CoroutineContext context, boolean active) {
        super(context, true, active);
    }
}
