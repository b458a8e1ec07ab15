package com.jp.adblock.obfuscated;

public final class ThreadLocalElement implements CoroutineContextElement {
    public final ThreadLocalKey key;
    public final ThreadLocal threadLocal;
    public final Object value;

    public ThreadLocalElement(Object value, ThreadLocal threadLocal) {
        this.value = value;
        this.threadLocal = threadLocal;
        this.key = new ThreadLocalKey(threadLocal);
    }

    @Override
    public final Cache minusKey(CoroutineContextKey key) {
        // Removing this element's key leaves an empty context. Any other key leaves it unchanged.
        if (this.key.equals(key)) {
            return EmptyContext.INSTANCE;
        }
        return this;
    }

    @Override
    public final CoroutineContextElement get(CoroutineContextKey key) {
        // Returns this element only for its own key, otherwise null.
        if (this.key.equals(key)) {
            return this;
        }
        return null;
    }

    @Override
    public final CoroutineContextKey getKey() {
        return this.key;
    }

    @Override
    public final Cache plus(Cache context) {
        return CompatUtils.applyIfNotEmpty(this, context);
    }

    @Override
    public final String toString() {
        return "ThreadLocal(value=" + this.value + ", threadLocal = " + this.threadLocal + ")";
    }

    @Override
    public final Object fold(Object initial, SuspendFunction operation) {
        // This is a single element, so fold is one call of the operation with the initial value.
        return operation.invoke(initial, this);
    }
}
