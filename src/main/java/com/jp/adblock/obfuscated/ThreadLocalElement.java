/*
 * A coroutine context element that pairs a value with a ThreadLocal and is keyed by a
 * ThreadLocalKey built from that ThreadLocal. Lookup and removal match only that key, and fold
 * visits this single element.
 */
package com.jp.adblock.obfuscated;

import kotlin.jvm.functions.Function2;
import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.internal.ThreadLocalKey;

public final class ThreadLocalElement implements CoroutineContext.Element {
    public final ThreadLocalKey key;
    public final ThreadLocal threadLocal;
    public final Object value;

    public ThreadLocalElement(Object value, ThreadLocal threadLocal) {
        this.value = value;
        this.threadLocal = threadLocal;
        // ThreadLocalKey compares by its ThreadLocal, so two elements over the same ThreadLocal
        // share a key.
        this.key = new ThreadLocalKey(threadLocal);
    }

    @Override
    public final CoroutineContext minusKey(CoroutineContext.Key key) {
        if (this.key.equals(key)) {
            // Removing this element's key leaves the empty context; any other key returns this
            // element unchanged.
            return EmptyContext.INSTANCE;
        }
        return this;
    }

    @Override
    public final CoroutineContext.Element get(CoroutineContext.Key key) {
        if (this.key.equals(key)) {
            return this;
        }
        return null;
    }

    @Override
    public final CoroutineContext.Key getKey() {
        return this.key;
    }

    @Override
    public final CoroutineContext plus(CoroutineContext context) {
        // Combining with another context is left to CompatUtils.applyIfNotEmpty.
        return CompatUtils.applyIfNotEmpty(this, context);
    }

    @Override
    public final String toString() {
        return "ThreadLocal(value=" + this.value + ", threadLocal = " + this.threadLocal + ")";
    }

    @Override
    public final Object fold(Object initial, Function2 operation) {
        // As the only element, it applies operation once to the initial value and itself.
        return operation.invoke(initial, this);
    }
}
