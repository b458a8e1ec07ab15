package com.jp.adblock.obfuscated;

import java.io.Serializable;

/**
 * Context with no elements. It is the identity for plus.
 */
public final class EmptyContext implements Cache, Serializable {
    public static final EmptyContext INSTANCE = new EmptyContext();

    @Override
    public final CoroutineContextElement get(CoroutineContextKey key) {
        // getClass serves as a null check, so a null key throws NullPointerException.
        key.getClass();
        return null;
    }

    @Override
    public final Cache minusKey(CoroutineContextKey key) {
        key.getClass();
        return this;
    }

    @Override
    public final int hashCode() {
        // All instances hash alike.
        return 0;
    }

    @Override
    public final Cache plus(Cache context) {
        context.getClass();
        // Adding anything to the empty context yields that context itself.
        return context;
    }

    @Override
    public final String toString() {
        return "EmptyCoroutineContext";
    }

    @Override
    public final Object fold(Object initial, SuspendFunction operation) {
        // With no elements to visit, the initial value is returned unchanged.
        return initial;
    }
}
