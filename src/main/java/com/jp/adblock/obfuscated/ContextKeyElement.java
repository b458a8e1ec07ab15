package com.jp.adblock.obfuscated;

/**
 * Coroutine context element under the shared KEY, wrapping a ContextWrapper2. Lookup, plus and
 * minusKey treat this as a single element.
 */
public final class ContextKeyElement implements CoroutineContextElement {
    public static final CacheKey3 KEY = new CacheKey3(20);
    public final ContextWrapper2 wrapped;

    public ContextKeyElement(ContextWrapper2 contextWrapper2) {
        this.wrapped = contextWrapper2;
    }

    @Override
    public final Object fold(Object obj, SuspendFunction suspendLambda) {
        return suspendLambda.invoke(obj, this);
    }

    @Override
    public final Cache get(CoroutineContextKey key) {
        return CompatUtils.keyFilterOrDefault(this, key);
    }

    @Override
    public final CoroutineContextKey getKey() {
        return KEY;
    }

    @Override
    public final Cache plus(Cache context) {
        return CompatUtils.applyIfNotEmpty(this, context);
    }

    @Override
    public final CoroutineContextElement minusKey(CoroutineContextKey key) {
        return CompatUtils.keyFilter(this, key);
    }
}
