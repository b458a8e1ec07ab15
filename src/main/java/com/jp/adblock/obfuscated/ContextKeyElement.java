/*
 * A coroutine context element holding a CoroutineDispatcher. Its lookup, plus and minusKey
 * operations are handed to CompatUtils helpers, with this element as the receiver.
 */
package com.jp.adblock.obfuscated;

import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineDispatcher;
import kotlin.coroutines.CoroutineContext;

/**
 * Coroutine context element under the shared KEY, wrapping a CoroutineDispatcher. Lookup, plus and
 * minusKey treat this as a single element.
 */
public final class ContextKeyElement implements CoroutineContext.Element {
    /**
     * A single static key instance, shared by every ContextKeyElement.
     */
    public static final CacheKey3 KEY = new CacheKey3(20);
    public final CoroutineDispatcher wrapped;

    public ContextKeyElement(CoroutineDispatcher contextWrapper2) {
        this.wrapped = contextWrapper2;
    }

    @Override
    public final Object fold(Object obj, Function2 suspendLambda) {
        return suspendLambda.invoke(obj, this);
    }

    @Override
    public final CoroutineContext.Element get(CoroutineContext.Key key) {
        return CompatUtils.keyFilter(this, key);
    }

    @Override
    public final CoroutineContext.Key getKey() {
        return KEY;
    }

    @Override
    public final CoroutineContext plus(CoroutineContext context) {
        return CompatUtils.applyIfNotEmpty(this, context);
    }

    @Override
    public final CoroutineContext minusKey(CoroutineContext.Key key) {
        return CompatUtils.keyFilterOrDefault(this, key);
    }
}
