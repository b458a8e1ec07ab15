package com.jp.adblock.obfuscated;

import kotlin.coroutines.CoroutineContext;

/**
 * Coroutine context helpers.
 */
public final class ContextUtils {
    private ContextUtils() {
    }

    /** context + other: elements of other replace those of context with the same key. */
    public static CoroutineContext combine(CoroutineContext context, CoroutineContext other) {
        return context.plus(other);
    }
}
