/*
 * Singleton coroutine context that holds no elements. A lookup returns null, removing a key
 * returns the same instance, and adding another context returns that context. Folding returns the
 * initial value unchanged, and the hash code is 0.
 */
package com.jp.adblock.obfuscated;

import java.io.Serializable;
import kotlin.jvm.functions.Function2;
import kotlin.coroutines.CoroutineContext;

public final class EmptyContext implements CoroutineContext, Serializable {
    public static final EmptyContext INSTANCE = new EmptyContext();

    @Override
    public final CoroutineContext.Element get(CoroutineContext.Key key) {
        // Reading the class only forces a NullPointerException on a null key; the result is null
        // for every non-null key.
        key.getClass();
        return null;
    }

    @Override
    public final CoroutineContext minusKey(CoroutineContext.Key key) {
        key.getClass();
        return this;
    }

    @Override
    public final int hashCode() {
        return 0;
    }

    @Override
    public final CoroutineContext plus(CoroutineContext context) {
        context.getClass();
        return context;
    }

    @Override
    public final String toString() {
        return "EmptyCoroutineContext";
    }

    @Override
    public final Object fold(Object initial, Function2 operation) {
        return initial;
    }
}
